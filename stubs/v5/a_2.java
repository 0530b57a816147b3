// Stand-in for Play services' FusedLocationProviderClient (R8 name v5.a_2): its calls run on the framework LocationManager.
package v5;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

public final class a_2 extends c5.c_2<c5.a_2.c_2.c_3> {
    public a_2(Activity activity) {
        super(activity);
    }

    LocationManager b() {
        return (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
    }
}
