/*
 * Stand-in for vlayout (com.alibaba.android:vlayout), whose served build is made on the old
 * support-library RecyclerView: a small replacement on androidx. The layout of one section of a
 * DelegateAdapter.
 */
package com.alibaba.android.vlayout;

/**
 * Describes how the items of one section are placed. In this replacement every section is part of
 * one vertical list; a helper only adds the gap between the section's own items.
 */
public abstract class LayoutHelper {

    /**
     * Pixels left free above every item of the section but its first.
     */
    protected int getItemGap() {
        return 0;
    }
}
