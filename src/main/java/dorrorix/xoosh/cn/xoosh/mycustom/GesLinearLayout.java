package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * LinearLayout that settles gesture conflicts with the vertical list it sits in: once a touch
 * turns out to move sideways, the parent is asked not to take it, so horizontal strips and the
 * banner inside keep scrolling.
 */
public class GesLinearLayout extends LinearLayout {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public GesLinearLayout(Context context) {
        this(context, null);
    }

    public GesLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (parent != null && dx > mTouchSlop && dx > dy) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
