/*
 * Base RecyclerView adapter for a single item layout. Subclasses fill each MyRVHolder in convert,
 * while this class creates holders through MyRVHolder.get, keeps the item list, and routes click
 * and long-click on item views to an optional OnItemClickListener. The first parent seen in
 * onCreateViewHolder is kept and passed to listener callbacks. A Boolean vector, seeded with index
 * 0 true, tracks one selected position that changeState moves. Every list mutator ends with
 * notifyDataSetChanged.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class UniversalRvAdapter<T> extends RecyclerView.Adapter<MyRVHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int mLayoutId;
    private OnItemClickListener mOnItemClickListener;
    private ViewGroup mRv;
    /**
     * Sized from the data at construction only; addDatas, remove and setDatas do not resize it.
     */
    private Vector<Boolean> vector = new Vector<>();

    public UniversalRvAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
        // datas must be non-null, since size() is called on it; three items give [true, false,
        // false].
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == 0) {
                vector.add(true);
                continue;
            }
            vector.add(false);
        }
    }

    @NonNull
    public final UniversalRvAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    @Override
    public final MyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyRVHolder holder = MyRVHolder.get(mContext, null, parent, mLayoutId);
        // Only the first parent is kept; later callbacks get this same group.
        if (mRv == null) {
            mRv = parent;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRVHolder holder, final int position) {
        // Listeners are set again on every bind and replace those of the recycled holder before
        // convert runs.
        setListener(position, holder);
        convert(holder, position, mDatas.get(position));
    }

    protected void setListener(final int position, final MyRVHolder holder) {
        int viewType = getItemViewType(position);
        if (isEnabled(viewType)) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // The click uses the position captured at bind time, while the long-click
                    // reads the adapter position at the moment of the press.
                    mOnItemClickListener.onItemClick(mRv, v, mDatas.get(position), position);
                }
            });

            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    int pos = getPosition(holder);
                    return mOnItemClickListener.onItemLongClick(mRv, v, mDatas.get(pos), pos);
                }
                return false;
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Marks only position as selected; for a size of 3 and position 1 the vector becomes [false,
     * true, false], and an out-of-range position leaves every entry false.
     */
    public void changeState(int position) {
        for (int i = 0; i < vector.size(); i++) {
            if (i == position) {
                vector.setElementAt(true, position);
            } else {
                vector.setElementAt(false, i);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * old method
     */
    @Deprecated
    protected void setListener(final ViewGroup parent, final MyRVHolder holder, int viewType) {
        // Both clicks read the adapter position at press time and report the parent passed in by
        // the caller, not mRv.
        if (isEnabled(viewType)) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    int position = getPosition(holder);
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            });

            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    int position = getPosition(holder);
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            });
        }
    }


    protected final int getPosition(RecyclerView.ViewHolder holder) {
        // RecyclerView returns NO_POSITION (-1) here when the holder is not bound to a current
        // position.
        return holder.getAdapterPosition();
    }

    public void remove(int pos) {
        // A null list or a negative or out-of-range position returns without change; for example,
        // size 3 with pos 3 does nothing.
        if (mDatas == null || mDatas.size() <= pos || pos <= -1)
            return;
        mDatas.remove(pos);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas == null)
            return;
        // Copied first so that later changes to the caller's list do not alter this adapter; when
        // nothing is held yet, the copy becomes the list.
        List<T> tempDatas = new ArrayList<>();
        tempDatas.addAll(datas);
        if (mDatas != null) {
            mDatas.addAll(tempDatas);
        } else {
            mDatas = tempDatas;
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        if (mDatas != null) {
            if (datas != null) {
                // Copying before clear keeps the contents when the caller passes the adapter's own
                // list back from getDatas; the same list object stays in use.
                List<T> tempDatas = new ArrayList<>();
                tempDatas.addAll(datas);
                mDatas.clear();
                mDatas.addAll(tempDatas);
            } else {
                mDatas.clear();
            }
        } else {
            if (datas != null) {
                List<T> tempDatas = new ArrayList<>();
                tempDatas.addAll(datas);
                mDatas.clear();
                mDatas.addAll(tempDatas);
            } else {
                mDatas = datas;
            }
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Returns null for any position outside the list or when no list is held; no exception is
        // thrown.
        if (position <= -1 || mDatas == null || mDatas.size() <= position)
            return null;
        return mDatas.get(position);
    }

    public abstract void convert(MyRVHolder holder, int position, T item);

    /**
     * setListener checks this with getItemViewType; subclasses can return false for some types so
     * that those items get no click or long-click listeners.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T t, int position);

        boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
    }
}
