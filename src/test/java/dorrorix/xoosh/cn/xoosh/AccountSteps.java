package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/**
 * Steps the account tests share: starting the app, following the screens it opens, typing and
 * clicking, and reading the SMS code the backend stand-in sent.
 */
public abstract class AccountSteps extends BackendTestBase {

    protected MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The Mine tab's page. */
    protected static android.view.View mineTab(MainActivity main) {
        return fragment(main, MineFragment.class).getView();
    }

    /** Creates a screen with the Intent the app would build for it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClassName("dorrorix.xoosh.cn.xoosh", type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static boolean signedIn() {
        return SPManager.getInstance().getSaveBooleanData("islogin", false)
                && !SPManager.getInstance().getSaveStringData("token", "").isEmpty();
    }

    /** Waits for the backend to send a code to the phone and returns the newest one. */
    protected String smsCode(String phone) {
        waitFor("a code sent to " + phone, () -> newestCode(phone) != null);
        return newestCode(phone);
    }

    private String newestCode(String phone) {
        String code = null;
        List<Map<String, Object>> sent = backend.store.table("smscodes");
        synchronized (backend.store) {
            for (Map<String, Object> record : sent) {
                if (phone.equals(record.get("mobile"))) {
                    code = String.valueOf(record.get("code"));
                }
            }
        }
        return code;
    }

    /** The backend's user record of a phone. */
    protected Map<String, Object> user(String phone) {
        Map<String, Object> user = backend.store.userByPhone(phone);
        assertNotNull("no user " + phone, user);
        return user;
    }
}
