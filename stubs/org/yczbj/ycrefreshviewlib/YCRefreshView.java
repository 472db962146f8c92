/*
 * Stand-in for YCRefreshView (org.yczbj.ycrefreshviewlib), which no registry serves: a small
 * replacement written from the app's calls. A RecyclerView inside a pull-to-refresh layout.
 */
package org.yczbj.ycrefreshviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView that can be pulled down to refresh. setAdapterWithProgress shows a spinner until
 * the adapter first reports a change; any change of the adapter also ends a pull's refreshing.
 */
public class YCRefreshView extends FrameLayout {
    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final ProgressBar mProgressView;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showData();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            showData();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showData();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showData();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            showData();
        }
    };

    public YCRefreshView(Context context) {
        this(context, null);
    }

    public YCRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YCRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(View.GONE);
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration, int index) {
        mRecyclerView.addItemDecoration(decoration, index);
    }

    /**
     * Sets the adapter and shows the spinner until its data comes.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        mProgressView.setVisibility(View.VISIBLE);
    }

    private void showData() {
        mProgressView.setVisibility(View.GONE);
        mRefreshLayout.setRefreshing(false);
    }
}
