/*
 * Draws a fixed column of 29 index labels in equal-height cells and turns a touch position into
 * one of them. onDraw and onTouchEvent both use itemHeight(), so a finger maps to the same cell
 * that is drawn under it. mCurrentIndex links the two: it marks the darker label while a finger is
 * down and is -1 when none is. The overlay and the listener are optional, and they only hear about
 * a cell when the finger enters a new one.
 */
package dorrorix.xoosh.cn.xoosh.sidebarcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar of the city picker: "历史" (history), "热门" (hot), A to Z and "#". Touching it
 * reports the index under the finger and shows it in the overlay text view until the finger
 * lifts. The entries are laid out in the view height less the navigation bar height.
 */
public class SideIndexBar extends View {

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private static final String[] INDEX_ITEMS = {"历史", "热门",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNavigationBarHeight;
    private TextView mOverlayTextView;
    private OnIndexTouchedChangedListener mListener;
    /**
     * -1 means no cell is pressed, so no label is highlighted and the first touch always counts as
     * a change.
     */
    private int mCurrentIndex = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setNavigationBarHeight(int height) {
        mNavigationBarHeight = height;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        mOverlayTextView = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mListener = listener;
        return this;
    }

    private float itemHeight() {
        // Cells share the height above the navigation bar. max(1, ...) keeps that height positive
        // before layout or when the bar is taller than the view. For example, a view 1160 px high
        // with no bar gives 1160 / 29 = 40 px per cell.
        return Math.max(1, getHeight() - mNavigationBarHeight) / (float) INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative and descent positive, so this shift puts the middle of the glyphs,
        // not the baseline, at each cell's centre.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? 0xff333333 : 0xff666666);
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f,
                    itemHeight * i + itemHeight / 2f + baselineShift, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Uses the same cell size as onDraw: with 40 px cells, y = 100 gives 2.5,
                // truncated to 2, i.e. "A". The clamp sends touches above the bar to "历史" and
                // touches below the last cell, including over the navigation bar area, to "#".
                int index = (int) (event.getY() / itemHeight());
                index = Math.max(0, Math.min(index, INDEX_ITEMS.length - 1));
                // Only a change of cell redraws and notifies, so moving inside one cell does not
                // repeat the callbacks.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    invalidate();
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mListener != null) {
                        mListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the MOVE and UP events of
                // the same gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset to -1 so the highlight goes away and the next press reports a cell again,
                // even the same one.
                mCurrentIndex = -1;
                invalidate();
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
