package permissioncallback;

import com.google.android.gms.internal.ads.l5_2;
import java.util.List;

// Result handler for the POST_NOTIFICATIONS request made by LibDashboardActivity on Android 13+.
public class DefaultPermissionCallback implements RequestCallback {
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        l5_2.d("LibDashboardActivity", "permissions allGranted=" + allGranted
                + " granted=" + grantedList + " denied=" + deniedList);
    }
}
