package dorrorix.xoosh.cn.xoosh.mycustom;

/**
 * Footer 操作接口
 * 下拉加载更多，我们提供对应事件
 * 有错误信息
 * 断网
 * 无更多数据
 */
public interface FooterViewListener {

    void onLoadingMore();

    void onError(CharSequence error);

    /**
     * Reports a connectivity change; the flag carries the new state.
     */
    void onNetChange(boolean isNetConnected);

    void onNoMore(CharSequence noMore);
}
