package dorrorix.xoosh.cn.xoosh.widget;

/**
 * Told when the user turns a wheel to another item.
 */
public interface OnWheelChangedListener {
    /**
     * oldValue and newValue are the item indexes before and after the change.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
