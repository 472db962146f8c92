/*
 * Supplies a SwipeMenuListView as the refreshable child of PullToRefreshBase and answers its two
 * edge checks from the list's scroll position. The same pull-up check also calls startLoading when
 * a scroll settles or a fling begins at the end of the list.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Pull-to-refresh around a SwipeMenuListView. The list loads its next page when it is scrolled to
 * the last item and scroll loading is enabled.
 */
public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeMenuListView>
        implements AbsListView.OnScrollListener {

    public PullToRefreshSwipeListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView listView = new SwipeMenuListView(context);
        // A list holds a single scroll listener, so setting another one later would stop
        // onScrollStateChanged, and with it the load at the end.
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        SwipeMenuListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        // With no adapter, no items or no laid-out rows there is nothing to scroll past, so a
        // pull-down is allowed.
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // Example: with paddingTop 8, a first row whose top is 8 is ready; scrolled up one pixel
        // to a top of 7, it is not.
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        SwipeMenuListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return false;
        }
        int lastIndex = adapter.getCount() - 1;
        // Example: 20 items give lastIndex 19, and while the last visible position is 18 or less,
        // the end is off screen.
        if (listView.getLastVisiblePosition() < lastIndex) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
