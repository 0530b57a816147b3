// Stand-in for androidx.core.location.LocationManagerCompat under its R8 name; nested a_2 = Api28Impl (c = isLocationEnabled).
package j0;

import android.location.LocationManager;

public final class b_2 {
    private b_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static boolean c(LocationManager locationManager) {
            return locationManager.isLocationEnabled();
        }
    }
}
