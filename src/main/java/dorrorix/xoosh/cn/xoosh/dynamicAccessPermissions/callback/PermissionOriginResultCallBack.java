/*
 * Receives one permission request result, with the permissions split into three PermissionInfo
 * lists: granted, denied and rationale.
 */
package dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions.callback;

import java.util.List;

import dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions.PermissionInfo;

public interface PermissionOriginResultCallBack {

    void onResult(List<PermissionInfo> granted, List<PermissionInfo> denied, List<PermissionInfo>
            rationale);
}
