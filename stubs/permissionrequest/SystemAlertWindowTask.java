// Stand-in for PermissionX's RequestSystemAlertWindowPermission (renamed permissionrequest.SystemAlertWindowTask): records the overlay permission state.
package permissionrequest;

import android.provider.Settings;

public class SystemAlertWindowTask extends BaseTask {
    public SystemAlertWindowTask(PermissionRequest req) {
        super(req);
    }

    @Override
    public void request() {
        String p = "android.permission.SYSTEM_ALERT_WINDOW";
        if (req.specialPermissions.contains(p)) {
            // Only records the state, whereas the library would open the overlay settings screen.
            req.record(p, Settings.canDrawOverlays(req.getActivity()));
        }
        finish();
    }
}
