package dorrorix.xoosh.cn.xoosh.bannerview.holder;

import android.view.View;

/**
 * Builds one banner page: the layout to inflate and how to fill it with an item.
 */
public interface ViewHolder<T> {
    int getLayoutId();

    /**
     * Fills view (inflated from getLayoutId) with data, the item at position of size items.
     */
    void onBind(View view, T data, int position, int size);
}
