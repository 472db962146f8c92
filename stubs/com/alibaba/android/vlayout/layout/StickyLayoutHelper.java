/*
 * Stand-in for vlayout (com.alibaba.android:vlayout), whose served build is made on the old
 * support-library RecyclerView: a small replacement on androidx. The section meant to stick to
 * the top.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Helper of a one-item section that should stay pinned to the top while the list scrolls past
 * it. This replacement lays the item out in its place in the list and does not pin it: it
 * scrolls away with the items around it.
 */
public class StickyLayoutHelper extends LayoutHelper {
}
