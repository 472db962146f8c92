/*
 * Declares a callback that receives a bottom-navigation hide flag and a tab position.
 */
package dorrorix.xoosh.cn.xoosh.listener;

public interface HideBottomNavigationListener {

    void hideBottomNavigation(boolean shouldHideBottomNav, int tabPosition);
}
