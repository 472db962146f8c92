package dorrorix.xoosh.cn.xoosh.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import dorrorix.xoosh.cn.xoosh.application.MyApplication;

/**
 * Everyday helpers used across the screens: toasts, screen sizes, the soft keyboard, input checks
 * (phone, e-mail, ID card, licence plate), number and text formats, and opening other apps.
 * Helpers without a Context argument use the application context.
 */
public class JUtils {
    /**
     * Key that signs the SMS code requests: the request carries md5(key + timestamp + key), which
     * the server checks with the same key.
     */
    private static final String SMS_SIGN_KEY = "YOUR_SMS_SIGN_KEY";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_PACKAGE = "dorrorix.xoosh.cn.xoosh";

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** A province abbreviation, the city letter, then 5 letters or digits (6 for new-energy plates). */
    private static final Pattern CAR_CODE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static Context context() {
        return MyApplication.getAppContext();
    }

    /** Shows nothing for null: callers pass {@code entity == null ? null : entity.msg} for an empty reply. */
    public static void Toast(String text) {
        if (text != null) {
            Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void ToastNetError() {
        Toast("网络连接失败，请检查网络设置");
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    // ---- screen ----

    public static int dip2px(float dp) {
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen size in pixels: x is the width, y the height.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The child of parent with the given id.
     */
    public static View getView(View parent, int id) {
        return parent.findViewById(id);
    }

    // ---- soft keyboard ----

    /**
     * Hides the soft keyboard from the activity's focused view.
     */
    public static void closeInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                    : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard from the window the view is in.
     */
    public static void closeInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the focused input.
     */
    public static void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) context().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    // ---- checks ----

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * A licence plate such as 京A12345 or, for new-energy cars, 京AD12345 (letters in upper case).
     */
    public static boolean carCode(String code) {
        return code != null && CAR_CODE.matcher(code.trim()).matches();
    }

    /**
     * An 18-character resident ID number: 17 digits holding a real birth date, then the check
     * character (a digit or X) computed from them.
     */
    public static boolean isLegalId(String id) {
        if (id == null) {
            return false;
        }
        String value = id.trim().toUpperCase(Locale.ROOT);
        if (!value.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date birth = format.parse(value.substring(6, 14));
            if (birth == null || birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (value.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return value.charAt(17) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * Age in full years today of the holder of an 18-character ID number (birth date in
     * characters 7 to 14).
     */
    public static int getAge(String id) throws ParseException {
        Date birth = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(id.trim().substring(6, 14));
        Calendar birthDay = Calendar.getInstance();
        birthDay.setTime(birth);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
        // One year less while this year's birthday is still ahead.
        int monthDiff = today.get(Calendar.MONTH) - birthDay.get(Calendar.MONTH);
        if (monthDiff < 0 || monthDiff == 0
                && today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * Keeps only Chinese characters and letters, as allowed in a person's name.
     */
    public static String strFilter1(String text) {
        return text == null ? "" : text.replaceAll("[^a-zA-Z\\u4e00-\\u9fa5]", "");
    }

    // ---- formats ----

    /**
     * An amount with at most two decimals and none when it is whole, e.g. 12.5 gives "12.5" and
     * 300.0 gives "300" (the one-key trip reads its totals back with Integer.parseInt).
     */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * A price without needless decimals: "12.00" gives "12", "12.50" gives "12.5". Text that is
     * not a number is returned as it is.
     */
    public static String removePriceDot(String price) {
        if (isEmpty(price)) {
            return price;
        }
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * A phone number with its middle four digits masked: "13812345678" gives "138****5678".
     */
    public static String phoneNoHide(String phone) {
        return StringHide(phone);
    }

    /**
     * Masks all but the first three and last four characters: "13812345678" gives "138****5678".
     * Text of seven characters or fewer is returned unchanged.
     */
    public static String StringHide(String text) {
        if (text == null || text.length() <= 7) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, 3));
        for (int i = 3; i < text.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - 4)).toString();
    }

    /**
     * Number of pages needed for total items at pageSize per page.
     */
    public static int getMaxPage(int total, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * Nights between two "yy-MM-dd" dates as the hotel date picker gives them, e.g. 24-03-14 to
     * 24-03-16 gives 2.
     */
    public static int getDays(String startDate, String endDate) throws ParseException {
        return StringUtils.daysBetween(startDate, endDate, "yy-MM-dd");
    }

    /**
     * The object's own fields as form parameters: field name to value text, "" for null.
     */
    public static Map<String, String> objectToMap(Object object) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(object);
                map.put(field.getName(), value == null ? "" : String.valueOf(value));
            } catch (IllegalAccessException e) {
                // setAccessible(true) above makes every field readable.
            }
        }
        return map;
    }

    // ---- device and other apps ----

    /**
     * The key that signs SMS code requests (see SMS_SIGN_KEY).
     */
    public static String getCode() {
        return SMS_SIGN_KEY;
    }

    /**
     * This device's id (Settings.Secure.ANDROID_ID), sent with logins.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceGUID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppVersionName() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetWorkAvilable() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Shows the message and opens this app's page in the system settings, where the user can
     * grant what is missing.
     */
    public static void toSelfSetting(Context context, String message) {
        Toast(message);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True when the app with the given package name is installed.
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when WeChat is installed and new enough for WeChat Pay.
     */
    public static boolean isWXAppInstalledAndSupported() {
        IWXAPI api = WXAPIFactory.createWXAPI(context(), WX_APP_ID);
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Opens the dialler with the number filled in (the user still presses call).
     */
    public static void gotoDial(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the screen a message or web page names. The JSON is
     * {"page": {"className": "activity.myroute.RouteInfoActivity", "params": {"lineId": "12"}}}:
     * className is an activity class, full or relative to the app package, and each entry of
     * params becomes a string extra of the same name.
     *
     * @throws ClassNotFoundException when the JSON names no page or an unknown class
     */
    public static void goViewPage(Context context, String json) throws ClassNotFoundException {
        JsonObject page;
        try {
            JsonElement root = JsonParser.parseString(json);
            page = root.getAsJsonObject().getAsJsonObject("page");
        } catch (RuntimeException e) {
            throw new ClassNotFoundException("no page in " + json, e);
        }
        if (page == null || !page.has("className") || !page.get("className").isJsonPrimitive()) {
            throw new ClassNotFoundException("no page in " + json);
        }
        String className = page.get("className").getAsString();
        Class<?> target;
        try {
            target = Class.forName(className);
        } catch (ClassNotFoundException e) {
            target = Class.forName(APP_PACKAGE + "." + className);
        }
        Intent intent = new Intent(context, target);
        JsonObject params = page.has("params") && page.get("params").isJsonObject()
                ? page.getAsJsonObject("params") : null;
        if (params != null) {
            for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
                JsonElement value = entry.getValue();
                intent.putExtra(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- files ----

    /**
     * Saves the bitmap as a JPEG under the given file name in the app's picture folder and
     * returns its absolute path, or "" if it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context().getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
