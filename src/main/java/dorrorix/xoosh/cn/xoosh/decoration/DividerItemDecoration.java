/*
 * Draws a thin line in the bg_gray color under items of a RecyclerView and reserves matching space
 * below each item. The constructor fixes the paint and a 0.7dp height once; getItemOffsets pushes
 * items apart by that height, and onDraw paints into the gap it leaves.
 */
package dorrorix.xoosh.cn.xoosh.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dorrorix.xoosh.cn.xoosh.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private float dividerHeight;

    public DividerItemDecoration(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cpSectionBackground, typedValue, true);
        mPaint.setColor(context.getResources().getColor(R.color.bg_gray));
        // Converted to pixels at the current screen density, so 0.7dp on a density of 3 gives
        // 2.1px.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getRight() - parent.getPaddingRight();
        // Stops before the last attached child, so no line is drawn under it even though it still
        // gets the offset.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            float bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast drops the fraction: 2.1px becomes a 2px gap while the drawn rectangle stays
        // 2.1px tall.
        outRect.bottom = (int) dividerHeight;
    }
}
