// Stand-in for PermissionX's RequestBackgroundLocationPermission (renamed permissionrequest.BackgroundLocationTask): background location after foreground location.
package permissionrequest;

import android.os.Build;

public class BackgroundLocationTask extends BaseTask {
    static final String PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    public BackgroundLocationTask(PermissionRequest req) {
        super(req);
    }

    @Override
    public void request() {
        if (!req.specialPermissions.contains(PERMISSION)) {
            finish();
            return;
        }
        boolean foreground = req.isGranted("android.permission.ACCESS_FINE_LOCATION")
                || req.isGranted("android.permission.ACCESS_COARSE_LOCATION");
        if (Build.VERSION.SDK_INT < 29) {
            // No separate permission: background access comes with foreground location.
            req.record(PERMISSION, foreground);
            finish();
        } else if (req.isGranted(PERMISSION)) {
            req.record(PERMISSION, true);
            finish();
        } else if (!foreground) {
            req.record(PERMISSION, false);
            finish();
        } else {
            // Asks directly, whereas the library can first show an explain-reason dialog when a
            // reason callback is set.
            requestRuntime(PERMISSION);
        }
    }
}
