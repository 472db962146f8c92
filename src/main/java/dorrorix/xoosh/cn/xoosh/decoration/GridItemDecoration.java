/*
 * Spaces the items of a grid so the gaps between columns, and between rows, all come out equal to
 * space.
 */
package dorrorix.xoosh.cn.xoosh.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局的自动填充ItemDecoration
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mSpace;

    public GridItemDecoration(int spanCount, int space) {
        mSpanCount = spanCount;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 这里对照着布局去看设置的偏移
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // Left and right split the space so neighbouring gaps sum to space: with 3 columns and
        // space 30, columns get (0,20), (10,10) and (20,0). A spanCount of zero throws in the
        // modulo.
        outRect.left = mSpace * column / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        // Only rows after the first get a top gap, so nothing is added above the first row.
        if (position >= mSpanCount) {
            outRect.top = mSpace;
        }
    }
}
