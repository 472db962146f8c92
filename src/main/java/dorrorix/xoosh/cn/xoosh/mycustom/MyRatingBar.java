package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star rating bar in whole stars. {@link #setStar} shows a score; when the bar is clickable
 * the user's choice is reported to the {@link OnRatingChangeListener}.
 */
public class MyRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener mListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        setMax(5);
        setStepSize(1f);
        setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (fromUser && mListener != null) {
                mListener.onRatingChange(rating);
            }
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /**
     * Shows the given score in stars.
     */
    public void setStar(float star) {
        setRating(star);
    }

    /**
     * A bar that is not clickable only displays its score.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setIsIndicator(!clickable);
    }
}
