package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of {@link UniversalRvAdapter}: one inflated item layout, its views looked up by id once
 * and cached, with setters for the common cases.
 */
public class MyRVHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private boolean mHidden;
    private int mItemWidth;
    private int mItemHeight;

    private MyRVHolder(View itemView) {
        super(itemView);
    }

    /**
     * Wraps convertView, or inflates layoutId into parent's context when convertView is null.
     */
    public static MyRVHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new MyRVHolder(convertView);
    }

    /**
     * The view with this id in the item.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public MyRVHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public MyRVHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public MyRVHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public MyRVHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows the view, or hides it while keeping its space (INVISIBLE).
     */
    public MyRVHolder setinVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Shows the whole item, or collapses it to no size so the row takes no room; showing it again
     * restores the size it had.
     */
    public MyRVHolder setItemVisible(boolean visible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            if (mHidden) {
                params.width = mItemWidth;
                params.height = mItemHeight;
                mHidden = false;
            }
            itemView.setVisibility(View.VISIBLE);
        } else {
            if (!mHidden) {
                mItemWidth = params.width;
                mItemHeight = params.height;
                mHidden = true;
            }
            params.width = 0;
            params.height = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(params);
        return this;
    }

    public MyRVHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
