/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a small
 * replacement written from the app's calls. Fills the menu of each row.
 */
package com.baoyz.swipemenulistview;

/**
 * Called once for each row the list makes, to add that row's menu items.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
