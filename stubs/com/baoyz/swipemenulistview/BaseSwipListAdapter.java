/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a small
 * replacement written from the app's calls. Base of the app's adapters for a SwipeMenuListView.
 */
package com.baoyz.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * A plain BaseAdapter; every row it makes gets the list's swipe menu.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {
}
