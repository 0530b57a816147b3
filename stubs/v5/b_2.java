// Stand-in for Play services' LocationCallback (R8 name v5.b_2): a = onLocationResult.
package v5;

import com.google.android.gms.location.LocationResult;

public abstract class b_2 {
    public abstract void a(LocationResult result);
}
