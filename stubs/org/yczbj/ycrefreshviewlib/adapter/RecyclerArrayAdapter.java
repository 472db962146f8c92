/*
 * Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry serves: a small
 * replacement written from the app's calls. A RecyclerView adapter over a list, with a
 * load-more row at its end.
 */
package org.yczbj.ycrefreshviewlib.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows a list of items through the holders made by OnCreateViewHolder. After setMore, a row of
 * the given layout follows the items while there are any; when that row comes into view the
 * listener is asked once for more, and asked again after the next addAll, or after pauseMore the
 * next time the row comes into view. stopMore removes the row until the list is cleared.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_MORE = Integer.MIN_VALUE;

    private final List<T> mObjects = new ArrayList<>();
    private int mMoreLayout;
    private OnLoadMoreListener mMoreListener;
    private boolean mMoreStopped;
    private boolean mLoadingMore;

    /**
     * @param context the screen the list is on; the holders take theirs from their parent view
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> collection) {
        mObjects.addAll(collection);
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        mMoreStopped = false;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        mMoreLayout = layoutRes;
        mMoreListener = listener;
    }

    public void stopMore() {
        mMoreStopped = true;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void pauseMore() {
        mLoadingMore = false;
    }

    private boolean hasMoreRow() {
        return mMoreListener != null && !mMoreStopped && !mObjects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mObjects.size() ? TYPE_MORE : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new BaseViewHolder(parent, mMoreLayout);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position >= mObjects.size()) {
            if (!mLoadingMore) {
                mLoadingMore = true;
                mMoreListener.onLoadMore();
            }
            return;
        }
        holder.setData(mObjects.get(position));
    }

    /**
     * Asked for the next page when the load-more row shows.
     */
    public interface OnLoadMoreListener {

        void onLoadMore();
    }
}
