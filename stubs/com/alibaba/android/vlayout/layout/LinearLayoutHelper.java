/*
 * Stand-in for vlayout (com.alibaba.android:vlayout), whose served build is made on the old
 * support-library RecyclerView: a small replacement on androidx. Items one below the other.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Lays the section's items out one below the other, dividerHeight pixels apart.
 */
public class LinearLayoutHelper extends LayoutHelper {
    private final int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    @Override
    protected int getItemGap() {
        return mDividerHeight;
    }
}
