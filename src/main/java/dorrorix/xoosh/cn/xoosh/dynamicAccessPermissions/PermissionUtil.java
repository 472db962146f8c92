package dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.dynamicAccessPermissions.callback.PermissionResultCallBack;

/**
 * Requests runtime permissions and reports the outcome to a PermissionResultCallBack. Permissions
 * already held are reported at once; the others are asked for through a small headless fragment
 * added to the activity, which receives the system's answer so the activity needs no code of its
 * own.
 */
public class PermissionUtil {
    private static final String FRAGMENT_TAG = "dorrorix.xoosh.permission.request";
    private static final int REQUEST_CODE = 0x5e;
    private static PermissionUtil instance;

    private PermissionUtil() {
    }

    public static synchronized PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    /**
     * Asks for the given permissions. The callback gets onPermissionGranted(String...) with those
     * granted, onPermissionGranted() when all are, onRationalShow(String...) with the refused ones
     * the system advises explaining, and onPermissionDenied(String...) with the other refused ones.
     */
    public void request(FragmentActivity activity, String[] permissions, PermissionResultCallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.onPermissionGranted(permissions);
            callBack.onPermissionGranted();
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(permissions, callBack);
    }

    /**
     * Sorts the permissions by their current state and calls the matching callback methods.
     */
    static void report(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        List<String> granted = new ArrayList<>();
        List<String> rationale = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (activity.shouldShowRequestPermissionRationale(permission)) {
                rationale.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callBack.onPermissionGranted(granted.toArray(new String[0]));
        }
        if (granted.size() == permissions.length) {
            callBack.onPermissionGranted();
        }
        if (!rationale.isEmpty()) {
            callBack.onRationalShow(rationale.toArray(new String[0]));
        }
        if (!denied.isEmpty()) {
            callBack.onPermissionDenied(denied.toArray(new String[0]));
        }
    }

    /**
     * Headless fragment that asks the system and forwards the answer.
     */
    public static class RequestFragment extends Fragment {
        private PermissionResultCallBack callBack;
        private String[] permissions;

        void ask(String[] permissions, PermissionResultCallBack callBack) {
            this.permissions = permissions;
            this.callBack = callBack;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || callBack == null || getActivity() == null) {
                return;
            }
            PermissionResultCallBack result = callBack;
            String[] asked = this.permissions;
            callBack = null;
            this.permissions = null;
            report(getActivity(), asked, result);
        }
    }
}
