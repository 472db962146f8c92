/*
 * Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry serves: a small
 * replacement written from the app's calls. The holder of one row of a RecyclerArrayAdapter.
 */
package org.yczbj.ycrefreshviewlib.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Inflates its row from a layout; setData binds one item of the adapter's list to it.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Shows the item; the rows of a subclass override it.
     */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
