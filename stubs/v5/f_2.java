// Stand-in for Play services' remove-location-updates remote call (R8 name v5.f_2): removes the framework listener and releases the holder.
package v5;

import android.location.LocationListener;

import java.util.function.Consumer;

public final class f_2 implements Consumer<c6.k_2<Boolean>> {
    final a_2 b;
    final d5.g_2<?> c;
    /** The framework listener registered by v5.d_2; null when none is active. */
    LocationListener a;

    public f_2(a_2 client, d5.g_2<?> holder) {
        b = client;
        c = holder;
    }

    @Override
    public void accept(c6.k_2<Boolean> source) {
        LocationListener listener = a;
        a = null;
        if (listener != null) b.b().removeUpdates(listener);
        c.b = null;
        c.c = null;
        source.setResult(listener != null);
    }
}
