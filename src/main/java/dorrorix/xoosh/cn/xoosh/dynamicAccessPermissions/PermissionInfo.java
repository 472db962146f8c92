package dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions;

/**
 * One requested permission, as reported to a PermissionOriginResultCallBack.
 */
public class PermissionInfo {
    private String name;

    public PermissionInfo(String name) {
        this.name = name;
    }

    /**
     * The full permission name, e.g. android.permission.CAMERA.
     */
    public String getName() {
        return name;
    }
}
