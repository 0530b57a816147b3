// Stand-in for PermissionX's RequestNotificationPermission (renamed permissionrequest.NotificationPermissionTask): records whether notifications are enabled.
package permissionrequest;

import android.app.NotificationManager;

public class NotificationPermissionTask extends BaseTask {
    public NotificationPermissionTask(PermissionRequest req) {
        super(req);
    }

    @Override
    public void request() {
        String p = "android.permission.POST_NOTIFICATIONS";
        if (req.specialPermissions.contains(p)) {
            NotificationManager nm = req.getActivity().getSystemService(NotificationManager.class);
            // Only records the current state, whereas the library would go on to ask or open
            // notification settings.
            req.record(p, nm != null && nm.areNotificationsEnabled());
        }
        finish();
    }
}
