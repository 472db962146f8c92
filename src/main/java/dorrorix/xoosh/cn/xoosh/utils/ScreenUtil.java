package dorrorix.xoosh.cn.xoosh.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measurements.
 */
public class ScreenUtil {

    /**
     * Height in pixels of the system navigation bar, or 0 when the system defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
