/*
 * Callback for permission outcomes; each method except the no-argument one receives the permission
 * names involved as varargs strings.
 */
package dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions.callback;

public interface PermissionResultCallBack {
    void onPermissionDenied(String... permissions);

    /**
     * 获取到全部权限调用
     */
    void onPermissionGranted();

    void onPermissionGranted(String... permissions);

    void onRationalShow(String... permissions);
}
