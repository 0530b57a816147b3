// Stand-in for PermissionX's PermissionBuilder (renamed permissionrequest.PermissionRequest): state of one permission request chain.
package permissionrequest;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import permissioncallback.RequestCallback;

public class PermissionRequest {
    private final Activity activity;
    final Set<String> normalPermissions;
    final Set<String> specialPermissions;
    final Set<String> granted = new LinkedHashSet<>();
    final Set<String> denied = new LinkedHashSet<>();
    public RequestCallback resultCallback;
    public int originalOrientation;
    private boolean ended;

    /**
     * The fragment argument is ignored: requests always go through the activity's framework
     * fragment manager, whereas the library attaches its fragment to the given fragment's child
     * manager when one is passed.
     */
    public PermissionRequest(Activity activity, androidx.fragment.app.Fragment fragment,
                             Set<String> normalPermissions, Set<String> specialPermissions) {
        this.activity = activity;
        this.normalPermissions = normalPermissions;
        this.specialPermissions = specialPermissions;
    }

    public Activity getActivity() {
        return activity;
    }

    boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    void record(String permission, boolean isGranted) {
        (isGranted ? granted : denied).add(permission);
        (isGranted ? denied : granted).remove(permission);
    }

    void requestRuntime(BaseTask task, String[] permissions) {
        FragmentManager fm = activity.getFragmentManager();
        android.app.Fragment existing = fm.findFragmentByTag(PermissionFragment.TAG);
        PermissionFragment fragment;
        if (existing instanceof PermissionFragment) {
            fragment = (PermissionFragment) existing;
        } else {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss();
        }
        fragment.request(task, permissions);
    }

    void end() {
        if (ended) return;
        ended = true;
        if (Build.VERSION.SDK_INT != 26) {
            activity.setRequestedOrientation(originalOrientation);
        }
        if (!activity.isDestroyed()) {
            FragmentManager fm = activity.getFragmentManager();
            android.app.Fragment fragment = fm.findFragmentByTag(PermissionFragment.TAG);
            if (fragment != null) {
                fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
        if (resultCallback != null) {
            resultCallback.onResult(denied.isEmpty(), new ArrayList<>(granted), new ArrayList<>(denied));
        }
    }
}
