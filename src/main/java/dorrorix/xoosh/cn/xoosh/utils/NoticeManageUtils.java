package dorrorix.xoosh.cn.xoosh.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling.
 */
public class NoticeManageUtils {

    /**
     * Paints the activity's status bar in the given colour (an ARGB value, not a resource id).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
