// Stand-in for PermissionX's allSpecialPermissions (renamed permissionlist.SpecialPermissions): permissions granted via settings screens or special paths.
package permissionlist;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class SpecialPermissions {
    public static Set<String> names = new LinkedHashSet<>(Arrays.asList(
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.POST_NOTIFICATIONS"));
}
