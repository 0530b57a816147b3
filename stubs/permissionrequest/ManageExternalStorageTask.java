// Stand-in for PermissionX's RequestManageExternalStoragePermission (renamed permissionrequest.ManageExternalStorageTask): records the all-files-access state.
package permissionrequest;

import android.os.Build;
import android.os.Environment;

public class ManageExternalStorageTask extends BaseTask {
    public ManageExternalStorageTask(PermissionRequest req) {
        super(req);
    }

    @Override
    public void request() {
        String p = "android.permission.MANAGE_EXTERNAL_STORAGE";
        if (req.specialPermissions.contains(p)) {
            // Before API 30 the same access came from WRITE_EXTERNAL_STORAGE.
            req.record(p, Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                    : req.isGranted("android.permission.WRITE_EXTERNAL_STORAGE"));
        }
        finish();
    }
}
