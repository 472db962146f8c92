package dorrorix.xoosh.cn.xoosh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.application.MyApplication;

/**
 * The app's saved settings and session values (login flag, token, user data, last location,
 * cached responses...), kept in one SharedPreferences file.
 */
public class SPManager {
    private static final String PREFS_NAME = "xoosh_prefs";
    private static final String KEY_SEARCH_HISTORY = "searchHistory";
    private static final String KEY_QIANDAO_HISTORY = "qiandaoHistory";
    private static SPManager instance;
    private final SharedPreferences preferences;

    private SPManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPManager getInstance() {
        if (instance == null) {
            instance = new SPManager(MyApplication.getAppContext());
        }
        return instance;
    }

    public void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The saved value as text. A value saved as a number or flag is returned in its text form
     * (e.g. an int 5 as "5"), so a key may be read either way.
     */
    public String getSaveStringData(String key, String defValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public boolean getSaveBooleanData(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getSaveIntData(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * Adds an entry to the city search history: newest first, each entry once.
     */
    public void saveSearchHistory(String entry) {
        List<String> history = getSearchHistory();
        history.remove(entry);
        history.add(0, entry);
        preferences.edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history)).apply();
    }

    /**
     * The city search history, newest first; empty when nothing was saved.
     */
    public List<String> getSearchHistory() {
        String json = preferences.getString(KEY_SEARCH_HISTORY, "");
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<String> history = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    public void clearSearchHistory() {
        preferences.edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    /**
     * Appends a sign-in record (the caller passes "&" + userId + "#" + date) to the sign-in
     * history text.
     */
    public void saveQiandaoHistory(String record) {
        preferences.edit().putString(KEY_QIANDAO_HISTORY, getQiandaoHistory() + record).apply();
    }

    /**
     * All sign-in records joined together; "" when there are none.
     */
    public String getQiandaoHistory() {
        return preferences.getString(KEY_QIANDAO_HISTORY, "");
    }
}
