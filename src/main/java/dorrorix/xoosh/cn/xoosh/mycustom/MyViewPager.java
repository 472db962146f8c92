package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page on show, for tab pages placed inside a ScrollView. Each
 * page registers its root view with {@link #setObjectForPosition}; after {@link #resetHeight} the
 * pager takes that page's full content height. While {@link #isintercept} is false the pager
 * does not take swipes, so the pages change only through their tabs.
 */
public class MyViewPager extends ViewPager {
    /**
     * Whether the pager handles swipes between pages.
     */
    public boolean isintercept = true;

    private final Map<Integer, View> mObjs = new HashMap<>();
    private int mCurrentPosition;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the root view of the page at position.
     */
    public void setObjectForPosition(View view, int position) {
        mObjs.put(position, view);
    }

    /**
     * Sizes the pager to the page at position from the next layout on, once that page's view has
     * been registered.
     */
    public void resetHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the layout fixes the height, the pager is as high as the shown page's content.
        View view = mObjs.get(mCurrentPosition);
        if (view != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isintercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isintercept && super.onTouchEvent(ev);
    }
}
