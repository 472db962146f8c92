/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: a small
 * replacement written from the app's calls. One row of the list: the adapter's view with its
 * menu beside it.
 */
package com.baoyz.swipemenulistview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the row's content at full width and the menu just right of it, out of sight. Scrolling
 * the row to the left (scrollX up to the menu's width) brings the menu in.
 */
class SwipeMenuLayout extends ViewGroup {
    private static final int ANIMATION_MILLIS = 200;

    private final SwipeMenuListView mListView;
    private View mContentView;
    private LinearLayout mMenuView;
    private SwipeMenu mMenu;
    private SwipeMenuCreator mCreator;
    private int mMenuWidth;
    private int mPosition;

    SwipeMenuLayout(Context context, SwipeMenuListView listView, View contentView) {
        super(context);
        mListView = listView;
        setContentView(contentView);
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        LayoutParams params = contentView.getLayoutParams();
        addView(contentView, 0, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the menu through the creator, unless this row already has the one it made.
     */
    void setMenuCreator(SwipeMenuCreator creator) {
        if (creator == mCreator && mMenu != null) {
            return;
        }
        mCreator = creator;
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenu = new SwipeMenu(getContext());
        if (creator != null) {
            creator.create(mMenu);
        }
        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        mMenuWidth = 0;
        for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
            SwipeMenuItem item = mMenu.getMenuItems().get(i);
            mMenuView.addView(makeItemView(item, i), new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mMenuWidth += item.getWidth();
        }
        addView(mMenuView);
        scrollTo(0, 0);
    }

    private View makeItemView(SwipeMenuItem item, final int index) {
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackground(item.getBackground());
        if (item.getIcon() != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getIcon());
            itemView.addView(icon);
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            itemView.addView(title);
        }
        itemView.setOnClickListener(v -> mListView.onMenuItemClick(this, index));
        return itemView;
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    boolean isOpen() {
        return mMenuWidth > 0 && getScrollX() >= mMenuWidth;
    }

    /**
     * Follows the finger: offset pixels of the menu shown, kept within 0 and the menu's width.
     */
    void setOffset(int offset) {
        scrollTo(Math.max(0, Math.min(mMenuWidth, offset)), 0);
    }

    void smoothOpen() {
        ObjectAnimator.ofInt(this, "scrollX", mMenuWidth).setDuration(ANIMATION_MILLIS).start();
    }

    void smoothClose() {
        ObjectAnimator.ofInt(this, "scrollX", 0).setDuration(ANIMATION_MILLIS).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mContentView.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        if (mMenuView != null) {
            mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
        if (mMenuView != null) {
            // The menu always sits right of the content, so only a leftward scroll reveals it in
            // this stub; SwipeMenuListView itself can also place the menu on the left through its
            // swipe direction setting.
            mMenuView.layout(width, 0, width + mMenuWidth, mMenuView.getMeasuredHeight());
        }
    }
}
