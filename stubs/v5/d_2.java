// Stand-in for Play services' request-location-updates remote call (R8 name v5.d_2): registers on the best enabled
// LocationManager provider, delivers each fix to the callback on the holder's looper, and unregisters after u fixes.
package v5;

import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class d_2 implements Consumer<c6.k_2<Void>> {
    private static final String[] HIGH_ACCURACY = {LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER,
            LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private static final String[] BALANCED = {LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    final a_2 a;
    final f_2 b;
    final b_2 c;
    final s5.r d;
    final d5.g_2<b_2> e;

    public d_2(a_2 client, f_2 unregister, b_2 callback, s5.r request, d5.g_2<b_2> holder) {
        a = client;
        b = unregister;
        c = callback;
        d = request;
        e = holder;
    }

    @Override
    public void accept(c6.k_2<Void> source) {
        LocationManager manager = a.b();
        LocationRequest request = d.a;
        List<String> enabled = manager.getProviders(true);
        String provider = null;
        for (String p : request.p == 100 ? HIGH_ACCURACY : BALANCED) {
            if (enabled.contains(p)) {
                provider = p;
                break;
            }
        }
        if (provider == null) {
            source.setException(new IllegalStateException("No location provider is enabled"));
            return;
        }
        int[] left = {request.u};
        b.a = location -> {
            if (e.b == null) return; // released
            if (--left[0] <= 0) b.accept(new c6.k_2<>());
            c.a(new LocationResult(Collections.singletonList(location)));
        };
        // The distance filter is always 0 here, so a minimum update distance set on the request
        // has no effect, unlike Play services.
        manager.requestLocationUpdates(provider, request.q, 0f, b.a, e.a);
        source.setResult(null);
    }
}
