package dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions.callback;

/**
 * Empty PermissionResultCallBack, so that a caller overrides only the results it cares about.
 */
public class PermissionResultAdapter implements PermissionResultCallBack {
    @Override
    public void onPermissionDenied(String... permissions) {
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionGranted(String... permissions) {
    }

    @Override
    public void onRationalShow(String... permissions) {
    }
}
