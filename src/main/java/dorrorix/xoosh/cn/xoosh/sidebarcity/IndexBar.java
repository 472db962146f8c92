/*
 * Draws the letters evenly down the view's height and maps a touch's y to a letter by the same
 * division. The touched letter is drawn bold until the finger lifts, and the listener is called
 * only when the index under the finger changes.
 */
package dorrorix.xoosh.cn.xoosh.sidebarcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar of index letters beside a city list. Touching or sliding over it reports the
 * letter under the finger, each time that letter changes.
 */
public class IndexBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(int position, String letter);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLetters = new ArrayList<>();
    private OnLetterChangeListener mListener;
    /**
     * -1 means no letter is touched, so none is bold.
     */
    private int mTouchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setColor(0xff666666);
    }

    public void setLetters(List<String> letters) {
        mLetters = letters;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        // Example: a height of 520 and 26 letters give 20px rows, so letter 3 is centred at 70.
        // baselineShift moves the baseline down by half the glyph height so the text sits on that
        // centre.
        float itemHeight = getHeight() / (float) mLetters.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setFakeBoldText(i == mTouchedIndex);
            canvas.drawText(mLetters.get(i), getWidth() / 2f,
                    itemHeight * i + itemHeight / 2f + baselineShift, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: y 105 of 520 with 26 letters gives 5.25, which is cut to 5. Clamping
                // keeps a finger dragged above or below the bar on the first or last letter.
                int index = (int) (event.getY() / getHeight() * mLetters.size());
                index = Math.max(0, Math.min(index, mLetters.size() - 1));
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterChange(index, mLetters.get(index));
                    }
                }
                // Consuming ACTION_DOWN is what keeps the following moves coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting clears the bold letter without telling the listener.
                mTouchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
