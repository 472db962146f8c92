/*
 * Reports vertical scroll positions to a listener, both while a finger drags the view and while it
 * keeps moving after release. Each touch event reports the current position. Lifting the finger
 * schedules a handler that polls getScrollY until two successive reads match, reporting each read,
 * so the listener also learns where a fling stops.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollTopView extends ScrollView {
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;
    private int lastScrollY;
    // 记录最后滑动距离，隔一定时间后判断滑动距离是否等于最后滑动距离
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            // 滑动距离变化，则继续检测
            if(lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if(onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        };
    };

    public ScrollTopView(Context context)
    {
        super(context, null);
    }

    public ScrollTopView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }

    public ScrollTopView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener = onScrollListener;
    }

    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        if(onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        // Only the finger lift starts polling, 20 ms after release.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP)
            handler.sendMessageDelayed(handler.obtainMessage(), 20);
        return super.onTouchEvent(motionEvent);
    }

}
