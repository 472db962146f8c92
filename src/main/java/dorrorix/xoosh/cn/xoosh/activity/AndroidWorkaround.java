package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps an activity's content clear of a software navigation bar: on devices that have one, the
 * content view's height follows the visible part of the window.
 */
public class AndroidWorkaround {
    private final View content;
    private int usableHeightPrevious;

    private AndroidWorkaround(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    /**
     * Starts following the visible height for the given content view (android.R.id.content).
     */
    public static void assistActivity(View content) {
        if (content != null) {
            new AndroidWorkaround(content);
        }
    }

    /**
     * True when the system shows an on-screen navigation bar.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.height();
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            if (params != null) {
                params.height = usableHeightNow;
                content.requestLayout();
            }
            usableHeightPrevious = usableHeightNow;
        }
    }
}
