package dorrorix.xoosh.cn.xoosh.interfaces;

/**
 * Reports the drop-down menu's state: the position of the open tab, or -1 once it is closed.
 */
public interface MenuListener {
    void menuStatus(int position);
}
