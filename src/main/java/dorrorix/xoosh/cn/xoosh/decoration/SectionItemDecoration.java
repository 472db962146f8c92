/*
 * Reserves a strip above each row that starts a new section and paints that section's title bar
 * into it, then paints the current section's bar pinned over the top of the list. getItemOffsets
 * makes the gap, onDraw fills it beneath the rows, and onDrawOver draws the pinned bar on top. All
 * three read sections through sectionOf, so mData must list the same rows in the same order as the
 * adapter, and setData must follow any change to the adapter's list.
 */
package dorrorix.xoosh.cn.xoosh.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.City;

/**
 * Draws a section title bar above the first city of each section (the section of a city is its
 * getSection(): a pinyin initial, or a group such as "历史城市"), and keeps the current section's
 * bar pinned at the top while its cities scroll under it.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Indexed by position; when null, no bars are drawn and no gaps are made.
     */
    private List<City> mData;
    private final Paint mBgPaint;
    private final Paint mTextPaint;
    private final Rect mBounds = new Rect();
    /**
     * Bar height in pixels, and also the gap getItemOffsets reserves, so each bar fills its gap
     * exactly; 28dp is 84 px at density 3.
     */
    private final int mSectionHeight;
    private final int mTextOffsetX;

    public SectionItemDecoration(Context context, List<City> data) {
        mData = data;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.bg_gray));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xff666666);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mSectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        mTextOffsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Replaces the cities the sections are read from (the list the adapter now shows).
     */
    public void setData(List<City> data) {
        mData = data;
    }

    /**
     * Out-of-range positions give null, which callers read as no section; examples are -1 for a
     * view no longer in the adapter, or position + 1 past the last row.
     */
    private String sectionOf(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position).getSection();
    }

    /**
     * With sections A, A, B, positions 0 and 2 start a section and 1 does not; a row without a
     * section never does.
     */
    private boolean isFirstOfSection(int position) {
        String section = sectionOf(position);
        return section != null && (position == 0 || !TextUtils.equals(section, sectionOf(position - 1)));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isFirstOfSection(position)) {
                // The bar ends where the child's margin begins, inside the reserved gap: a child
                // at top 200 with no margin gets a bar from 116 to 200 when the height is 84.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawSection(c, left, bottom - mSectionHeight, right, bottom, sectionOf(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String section = sectionOf(position);
        if (section == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next section's bar pushes the pinned bar up as it arrives.
        String next = sectionOf(position + 1);
        // Only a first row whose successor starts a new section pushes the bar: with the list top
        // at 0, height 84 and the row's bottom at 50, top becomes -34 and the bar slides up off
        // the edge.
        if (next != null && !TextUtils.equals(section, next) && first.getBottom() < top + mSectionHeight) {
            top = first.getBottom() - mSectionHeight;
        }
        drawSection(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mSectionHeight, section);
    }

    private void drawSection(Canvas c, int left, int top, int right, int bottom, String section) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        mTextPaint.getTextBounds(section, 0, section.length(), mBounds);
        // The baseline centres the text in a bar of mSectionHeight, not of bottom - top: with top
        // 0, height 84 and text bounds 30 high, the baseline is 57.
        c.drawText(section, left + mTextOffsetX, top + (mSectionHeight + mBounds.height()) / 2f, mTextPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition can give -1 for a view being removed; sectionOf turns that into
        // null, so the view gets no gap.
        int position = parent.getChildAdapterPosition(view);
        if (isFirstOfSection(position)) {
            outRect.set(0, mSectionHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
