package dorrorix.xoosh.cn.xoosh.interfaces;

import android.view.View;

/**
 * Row clicks for lists with two targets per row: the row's own selector (onItemClick) and the
 * controls that change the whole row, such as its count (onItemAllClick).
 */
public interface RvItemMutiClickListener {
    void onItemClick(View view, int position);

    void onItemAllClick(View view, int position);
}
