/*
 * Keeps one selected index, mSelected, which drives both the tab text colours and the underline
 * drawn in onDraw. Every selection change, whether from a tab tap, setSelection, setItemData or
 * the bound pager's page changes, goes through select. select updates the index, redraws, moves
 * the pager if it shows another page, and then tells the listener when asked. Tabs must be built
 * before a selection can stick, since select ignores positions outside the current children.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dorrorix.xoosh.cn.xoosh.R;

/**
 * A row of equally wide text tabs with a line under the selected one. Tabs come from
 * {@link #setItemData} or from a bound ViewPager's page titles; a tap on a tab, or
 * {@link #setSelection}, selects it and tells the listener (and the bound pager).
 */
public class MyTabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(View v, int position);
    }

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mSelectedColor;
    private final int mNormalColor;
    private OnTabSelectedListener mListener;
    private ViewPager mViewPager;
    /**
     * -1 means no tab is selected; onDraw then draws no underline.
     */
    private int mSelected = -1;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the underline is never drawn.
        setWillNotDraw(false);
        mSelectedColor = ContextCompat.getColor(context, R.color.aha_main_color);
        mNormalColor = ContextCompat.getColor(context, R.color.text_color);
        mIndicatorPaint.setColor(mSelectedColor);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * Replaces the tabs with these titles and selects the first one without telling the listener.
     */
    public void setItemData(String[] titles) {
        removeAllViews();
        // Cleared so that select(0) below is not dropped as a repeat of the old index; with an
        // empty array no child exists, select returns, and the index stays -1.
        mSelected = -1;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(mNormalColor);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> select(position, true));
            // Width 0 with weight 1 splits the row evenly, so three tabs each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
        select(0, false);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab at position and tells the listener when the selection changes.
     */
    public void setSelection(int position) {
        select(position, true);
    }

    /**
     * Takes the tabs from the pager's page titles and keeps tabs and pages in step both ways.
     */
    public void setWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            String[] titles = new String[adapter.getCount()];
            for (int i = 0; i < titles.length; i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles[i] = title == null ? "" : title.toString();
            }
            setItemData(titles);
            select(viewPager.getCurrentItem(), false);
        }
        // Swipes reach select with notify true; the pager already shows that page, so select does
        // not set it again.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, true);
            }
        });
    }

    private void select(int position, boolean notify) {
        // The repeat check ends the loop between tab and pager: a tap sets the pager, whose
        // onPageSelected calls back with the same position and returns here.
        if (position < 0 || position >= getChildCount() || position == mSelected) {
            return;
        }
        // Set before moving the pager so that callback sees the new index.
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? mSelectedColor : mNormalColor);
        }
        invalidate();
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        if (notify && mListener != null) {
            mListener.onTabSelected(getChildAt(position), position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected < 0 || mSelected >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(mSelected);
        // The underline is as wide as the tab's text, centred on the tab, and 2dp high at the
        // layout's bottom: a tab from 0 to 200 px with 60 px of text gets a bar from 70 to 130.
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(center - textWidth / 2, getHeight() - mIndicatorHeight,
                center + textWidth / 2, getHeight(), mIndicatorPaint);
    }
}
