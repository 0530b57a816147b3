// Stand-in for PermissionX's RequestCallback (renamed permissioncallback.RequestCallback): result of a permission chain.
package permissioncallback;

import java.util.List;

public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
