/*
 * Draws nearby adapter items around a pixel scroll position and turns touch drags and flings into
 * changes of that position. Both finger moves and the Scroller go through moveTo. moveTo clamps
 * the position to the item range, finds the nearest item and notifies listeners when that item
 * changes. When a gesture or fling ends, snapToItem starts a short scroll to the nearest item
 * boundary. computeScroll drives that scroll frame by frame. setCurrentItem instead jumps straight
 * to an item and notifies nobody.
 */
package dorrorix.xoosh.cn.xoosh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the adapter's items stacked one under another, the current one in the
 * middle band. Dragging or flinging turns the wheel; it always comes to rest on an item, and each
 * change of the current item made by the user is reported to the changing listeners.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * A fixed 40dp row height; positions, snapping, measuring and drawing all depend on it.
     */
    private final int itemHeight;
    /**
     * Platform thresholds in pixels per second: a release slower than the minimum only snaps, and
     * faster velocities are capped at the maximum.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private WheelAdapter<?> adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    /**
     * Scroll position in pixels: currentItem * itemHeight plus the drag offset.
     */
    private int position = 0;
    private float lastTouchY;
    /**
     * Lives only during a gesture: it is obtained on the first touch and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        itemHeight = dp(40);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(dp(1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Resets the selection to the first item without notifying listeners.
     */
    public void setViewAdapter(WheelAdapter<?> viewAdapter) {
        adapter = viewAdapter;
        currentItem = 0;
        position = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Number of items shown at once; the height follows it unless the layout fixes one.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Turns the wheel to the item at index without telling the listeners.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamped into range, so with 10 items index 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        // Stops any running fling or snap, which would otherwise carry the wheel away from the new
        // item.
        scroller.forceFinished(true);
        currentItem = index;
        position = index * itemHeight;
        invalidate();
    }

    /**
     * The last item's offset, so 10 items of 40px give 360; it is 0 with no adapter or no items.
     */
    private int maxPosition() {
        return adapter == null ? 0 : Math.max(0, adapter.getItemsCount() - 1) * itemHeight;
    }

    /**
     * Moves the wheel to pos (clamped) and reports a change of the current item.
     */
    private void moveTo(int pos) {
        position = Math.max(0, Math.min(pos, maxPosition()));
        // Rounds to the nearest item: with a 40px height, position 59 gives 1.475, which is item
        // 1, and 60 gives 1.5, which is item 2.
        int newItem = Math.round(position / (float) itemHeight);
        // A single move across several items gives one call with the far index, not one call per
        // item passed.
        if (newItem != currentItem) {
            int oldItem = currentItem;
            currentItem = newItem;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldItem, newItem);
            }
        }
        invalidate();
    }

    private void snapToItem() {
        // Uses the same rounding as moveTo, so the target is the current item's offset, reached
        // over 200ms.
        int target = Math.round(position / (float) itemHeight) * itemHeight;
        if (target != position) {
            scroller.startScroll(0, position, 0, target - position, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false when no scroll is running, so idle frames do nothing
        // here.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            // When a fling ends, a second short scroll aligns the wheel to an item; when a snap
            // ends, position already equals the target, so nothing more starts.
            if (scroller.isFinished()) {
                snapToItem();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 visible items of 40px the wanted height is 200 plus padding; resolveSize lets an
        // exact or tighter parent limit win.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The band edges sit half an item above and below the vertical centre, and they are drawn
        // even without an adapter.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        // One extra row on each side of the visible half, so rows partly scrolled in at the edges
        // still draw; 5 visible items give 3 on each side.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline so the glyphs' vertical middle lands on itemCenter.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            // Item i lies i item heights down the content; subtracting position centres the
            // current one, so position 50 with a 40px height draws item 1 10px above the centre.
            float itemCenter = centerY + i * itemHeight - position;
            float distance = Math.abs(itemCenter - centerY) / itemHeight;
            // Dark inside the middle band and grey outside it; alpha drops a quarter per item of
            // distance, with a floor of 30%, so 2 items away gives 127.
            textPaint.setColor(distance < 0.5f ? 0xff333333 : 0xff999999);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance * 0.25f)));
            Object item = adapter.getItem(i);
            canvas.drawText(item == null ? "" : item.toString(), centerX, itemCenter + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view declines the gesture, so the parent keeps the touch.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y and raises position, which brings later items into
                // the middle.
                moveTo(position + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the platform maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Negated for the same reason as in moves and bounded to 0..maxPosition;
                    // computeScroll snaps once the fling ends.
                    scroller.fling(0, position, 0, -velocity, 0, 0, 0, maxPosition());
                    postInvalidateOnAnimation();
                } else {
                    snapToItem();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
