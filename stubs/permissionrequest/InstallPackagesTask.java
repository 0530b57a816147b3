// Stand-in for PermissionX's RequestInstallPackagesPermission (renamed permissionrequest.InstallPackagesTask): records the install-unknown-apps state.
package permissionrequest;

import android.os.Build;
import android.provider.Settings;

public class InstallPackagesTask extends BaseTask {
    public InstallPackagesTask(PermissionRequest req) {
        super(req);
    }

    @Override
    public void request() {
        String p = "android.permission.REQUEST_INSTALL_PACKAGES";
        if (req.specialPermissions.contains(p)) {
            // Before API 26 this was the global "unknown sources" setting.
            req.record(p, Build.VERSION.SDK_INT >= 26
                    ? req.getActivity().getPackageManager().canRequestPackageInstalls()
                    : Settings.Secure.getInt(req.getActivity().getContentResolver(), "install_non_market_apps", 0) == 1);
        }
        finish();
    }
}
