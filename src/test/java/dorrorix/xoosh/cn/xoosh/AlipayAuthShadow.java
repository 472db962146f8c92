package dorrorix.xoosh.cn.xoosh;

import com.alipay.sdk.app.AuthTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay's part in an authorization (AuthTask.authV2), which can't be reached here: the user
 * agrees, and Alipay answers with the auth code a test set, or, with none set, the user cancels.
 */
@Implements(AuthTask.class)
public class AlipayAuthShadow {
    /** The code Alipay issues for the next authorization; null: the user cancels. */
    static String authCode;

    @Implementation
    protected Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (authCode == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
        } else {
            result.put("resultStatus", "9000");
            result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"" + authCode + "\"");
        }
        return result;
    }
}
