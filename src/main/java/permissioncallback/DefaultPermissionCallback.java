package permissioncallback;

import app.lanvomex.AppLog;
import java.util.List;

// Result handler for the POST_NOTIFICATIONS request made by LibDashboardActivity on Android 13+.
public class DefaultPermissionCallback implements RequestCallback {
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        AppLog.d("LibDashboardActivity", "permissions allGranted=" + allGranted
                + " granted=" + grantedList + " denied=" + deniedList);
    }
}
