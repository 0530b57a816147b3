// Stand-in for PermissionX's RequestWriteSettingsPermission (renamed permissionrequest.WriteSettingsTask): records the write-settings permission state.
package permissionrequest;

import android.provider.Settings;

public class WriteSettingsTask extends BaseTask {
    public WriteSettingsTask(PermissionRequest req) {
        super(req);
    }

    @Override
    public void request() {
        String p = "android.permission.WRITE_SETTINGS";
        if (req.specialPermissions.contains(p)) {
            req.record(p, Settings.System.canWrite(req.getActivity()));
        }
        finish();
    }
}
