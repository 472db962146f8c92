/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a small
 * replacement written from the app's calls. The menu behind one row.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown, left to right, when a row is swiped to the left.
 */
public class SwipeMenu {
    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu(Context context) {
        mContext = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    Context getContext() {
        return mContext;
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
