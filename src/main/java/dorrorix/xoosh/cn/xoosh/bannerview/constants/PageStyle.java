package dorrorix.xoosh.cn.xoosh.bannerview.constants;

/**
 * Page styles for {@link dorrorix.xoosh.cn.xoosh.bannerview.BannerViewPager#setPageStyle(int)}.
 */
public interface PageStyle {
    /**
     * One page fills the banner.
     */
    int NORMAL = 0;
    /**
     * The neighbouring pages show at the sides (by the reveal width), scaled down.
     */
    int MULTI_PAGE_SCALE = 2;
}
