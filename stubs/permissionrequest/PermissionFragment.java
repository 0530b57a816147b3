// Stand-in for PermissionX's InvisibleFragment (renamed permissionrequest.PermissionFragment): headless framework fragment that asks for runtime permissions.
package permissionrequest;

import android.app.Fragment;

public class PermissionFragment extends Fragment {
    static final String TAG = "PermissionRequestFragment";
    private static final int REQUEST_CODE = 1;
    private BaseTask task;

    void request(BaseTask task, String[] permissions) {
        this.task = task;
        // The library uses a Jetpack fragment with result launchers, not the framework
        // requestPermissions call.
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BaseTask current = task;
        task = null;
        if (requestCode == REQUEST_CODE && current != null) {
            current.onPermissionsResult(permissions, grantResults);
        }
    }
}
