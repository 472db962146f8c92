package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical layout around a scrollable view: a header that the user pulls down to refresh, the
 * refreshable view, and a footer that shows while more items load. Pulling down past the header
 * height and letting go calls {@link OnRefreshListener#onPullDownToRefresh}; with scroll loading
 * enabled, reaching the end of the content calls {@link OnRefreshListener#onPullUpToRefresh}. The
 * owner ends each with {@link #onPullDownRefreshComplete()} / {@link #onPullUpRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        /**
         * The header was pulled down and released: reload from the start.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * The end of the content was reached: load the next page.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Pull distance is the finger distance divided by this, so the header follows at half speed.
     */
    private static final float OFFSET_RADIO = 2.0f;

    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final T mRefreshableView;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener<T> mRefreshListener;
    private boolean mScrollLoadEnabled;
    private boolean mIsBeingDragged;
    private float mDownY;
    private float mLastMotionX;
    private float mLastMotionY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        mHeaderLayout = new LoadingLayout(context, true);
        // The header starts at height 0 and grows as it is pulled.
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        mFooterLayout = new LoadingLayout(context, false);
        mFooterLayout.setVisibility(GONE);
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    /**
     * Makes the view that is pulled and scrolled.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the content is scrolled to its very top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the content is scrolled to its very end, so the next page can load.
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * Enables loading the next page when the content is scrolled to its end.
     */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    private boolean isPullRefreshing() {
        return mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    private boolean isPullLoading() {
        return mFooterLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    /**
     * Ends a pull-down refresh: the header closes.
     */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            mHeaderLayout.setState(ILoadingLayout.State.RESET);
            setHeaderHeight(0);
        }
    }

    /**
     * Ends a load of the next page: the footer hides.
     */
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mFooterLayout.setState(ILoadingLayout.State.RESET);
            mFooterLayout.setVisibility(GONE);
        }
    }

    /**
     * Called by subclasses when the content has been scrolled (or flung) to its end.
     */
    protected void startLoading() {
        if (!mScrollLoadEnabled || isPullLoading() || isPullRefreshing()) {
            return;
        }
        mFooterLayout.setVisibility(VISIBLE);
        mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        if (mRefreshListener != null) {
            // The listener may complete the load before it returns.
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void startRefreshing() {
        setHeaderHeight(mHeaderHeight);
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        if (mRefreshListener != null) {
            // The listener may complete the refresh before it returns.
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderLayout.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            mHeaderLayout.setLayoutParams(params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastMotionX = event.getX();
                mLastMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastMotionY;
                float dx = event.getX() - mLastMotionX;
                if (!isPullRefreshing() && dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                        && isReadyForPullDown()) {
                    mIsBeingDragged = true;
                    mDownY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return mIsBeingDragged;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    int offset = Math.max(0, (int) ((event.getY() - mDownY) / OFFSET_RADIO));
                    setHeaderHeight(offset);
                    mHeaderLayout.onPull(offset / (float) mHeaderHeight);
                    mHeaderLayout.setState(offset >= mHeaderHeight
                            ? ILoadingLayout.State.RELEASE_TO_REFRESH
                            : ILoadingLayout.State.PULL_TO_REFRESH);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        mHeaderLayout.setState(ILoadingLayout.State.RESET);
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Header or footer line: a spinner and a text that follows the state.
     */
    static class LoadingLayout extends FrameLayout implements ILoadingLayout {
        private final boolean mIsHeader;
        private final ProgressBar mProgressBar;
        private final TextView mHintView;
        private State mState = State.NONE;

        LoadingLayout(Context context, boolean isHeader) {
            super(context);
            mIsHeader = isHeader;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    getResources().getDisplayMetrics());
            mProgressBar = new ProgressBar(context);
            mProgressBar.setVisibility(GONE);
            content.addView(mProgressBar, new LinearLayout.LayoutParams(size, size));
            mHintView = new TextView(context);
            mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mHintView.setTextColor(0xff999999);
            mHintView.setPadding(size / 2, 0, 0, 0);
            content.addView(mHintView);
            // Anchored to the bottom, so a partly pulled header shows its text first.
            addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                            getResources().getDisplayMetrics()),
                    Gravity.BOTTOM));
            setState(State.RESET);
        }

        @Override
        public State getState() {
            return mState;
        }

        @Override
        public void setState(State state) {
            if (mState == state) {
                return;
            }
            mState = state;
            mProgressBar.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case PULL_TO_REFRESH:
                    mHintView.setText("下拉可以刷新");
                    break;
                case RELEASE_TO_REFRESH:
                    mHintView.setText("松开后刷新");
                    break;
                case REFRESHING:
                    mHintView.setText(mIsHeader ? "正在刷新..." : "正在加载...");
                    break;
                case NO_MORE_DATA:
                    mHintView.setText("没有更多数据了");
                    break;
                default:
                    mHintView.setText(mIsHeader ? "下拉可以刷新" : "");
                    break;
            }
        }

        @Override
        public void onPull(float scaleOfLayout) {
            mHintView.setAlpha(Math.min(1f, scaleOfLayout));
        }

        @Override
        public int getContentSize() {
            return getChildAt(0).getLayoutParams().height;
        }
    }
}
