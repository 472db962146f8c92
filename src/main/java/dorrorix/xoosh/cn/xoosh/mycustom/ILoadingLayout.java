package dorrorix.xoosh.cn.xoosh.mycustom;

/**
 * Contract for a pull-to-refresh loading view. Callers push the state with setState and pull
 * progress with onPull, and can read the root layout's height with getContentSize.
 */
public interface ILoadingLayout {

    /**
     * NONE is the starting state. LOADING is deprecated, so new code should not set it.
     */
    public enum State {
        /**
         * Initial state
         */
        NONE,

        /**
         * When the UI is in a state which means that user is not interacting
         * with the Pull-to-Refresh function.
         */
        RESET,

        /**
         * When the UI is in a state which means that the user is actively
         * pulling.
         */
        PULL_TO_REFRESH,

        /**
         * 加载进度列表滑动到指定位置松手的状态,判断松手不能刷新
         */
        PULL_UP,

        PULL_DOWN,

        /**
         * When the UI is in a state which means that the user has pulled enough
         * to refresh.
         */
        RELEASE_TO_REFRESH,

        /**
         * When the UI is currently refreshing, caused by a pull gesture.
         */
        REFRESHING,

        /**
         * 如果if判段了刷新，需要调用设置这个状态
         */
        @Deprecated
        LOADING,

        /**
         * 在调用了没有更多数据后，要调用这个方法
         */
        NO_MORE_DATA
    }

    /**
     * Return the state of this Layout, this should be set by calling
     * {@link ILoadingLayout#setState(ILoadingLayout.State)}.
     *
     * @return The Current state.
     */
    public State getState();

    /**
     * 设置头部 当前的状态 用于刷新头部view
     */
    public void setState(State state);

    /**
     * Called when the UI has been pulled, called with the current pull scale
     * aOffset
     *
     * @param scaleOfLayout The current pull scale aOffset, 1.0f = fully pulled.
     */
    public void onPull(float scaleOfLayout);

    /**
     * 返回根布局的高度
     */
    public int getContentSize();
}
