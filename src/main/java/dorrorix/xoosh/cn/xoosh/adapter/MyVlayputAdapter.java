/*
 * Declares a public class with no fields or methods.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

public class MyVlayputAdapter {
}
