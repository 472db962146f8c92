/*
 * One-string callback; MyWheel calls setText with the confirmed selection text.
 */
package dorrorix.xoosh.cn.xoosh.widget;

public interface CusWheelListener {
    void setText(String str);
}
