package dorrorix.xoosh.cn.xoosh.interfaces;

import android.view.View;

/**
 * Click on a RecyclerView row: the clicked view and the row's position.
 */
public interface RvItemClickListener {
    void onItemClick(View view, int position);
}
