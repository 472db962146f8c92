/*
 * Stand-in for vlayout (com.alibaba.android:vlayout), whose served build is made on the old
 * support-library RecyclerView: a small replacement on androidx. The layout manager of a
 * RecyclerView that shows a DelegateAdapter.
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the sections of a DelegateAdapter as one vertical list. It is a LinearLayoutManager, so
 * findFirstVisibleItemPosition, scrollToPositionWithOffset and the like work on the whole list.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    /**
     * Layout params the sections' adapters are given for their items.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
