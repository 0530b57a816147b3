// Stand-in for PermissionX's BaseTask (renamed permissionrequest.BaseTask): one link of the permission chain.
package permissionrequest;

import android.content.pm.PackageManager;

public abstract class BaseTask {
    public BaseTask nextTask;
    protected final PermissionRequest req;
    private String[] asked = new String[0];

    public BaseTask(PermissionRequest req) {
        this.req = req;
    }

    public abstract void request();

    public void finish() {
        if (nextTask != null) {
            nextTask.request();
        } else {
            req.end();
        }
    }

    protected void requestRuntime(String... permissions) {
        asked = permissions;
        req.requestRuntime(this, permissions);
    }

    // An empty result means the request was interrupted: everything asked counts as denied.
    void onPermissionsResult(String[] permissions, int[] grantResults) {
        for (String p : asked) {
            req.record(p, false);
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            req.record(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        finish();
    }
}
