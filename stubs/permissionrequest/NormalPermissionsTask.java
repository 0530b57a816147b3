// Stand-in for PermissionX's RequestNormalPermissions (renamed permissionrequest.NormalPermissionsTask): asks for the not-yet-granted runtime permissions.
package permissionrequest;

import java.util.ArrayList;
import java.util.List;

public class NormalPermissionsTask extends BaseTask {
    public NormalPermissionsTask(PermissionRequest req) {
        super(req);
    }

    @Override
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : req.normalPermissions) {
            if (req.isGranted(p)) {
                req.record(p, true);
            } else {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            finish();
        } else {
            // Asks directly, whereas the library can first show an explain-reason dialog.
            requestRuntime(missing.toArray(new String[0]));
        }
    }
}
