package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for a list header: while the finger moves sideways it keeps the gesture from the
 * scrolling list around it, so pages can be swiped without the list taking over.
 */
public class ScrollViewPager extends ViewPager {
    private float mDownX;
    private float mDownY;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical move is handed back to the list.
                if (parent != null && Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
