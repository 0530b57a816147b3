// Stand-in for the Play services getLastLocation remote call (R8 lambda group o10, id 7): the newest last-known fix
// over the enabled LocationManager providers, or null.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.function.Consumer;

public final class o10 implements Consumer<c6.k_2<Location>> {
    private final c5.c_2<?> client;

    public o10(int id, c5.c_2<?> client) {
        if (id != 7) throw new IllegalArgumentException("Unknown remote call " + id);
        this.client = client;
    }

    @Override
    public void accept(c6.k_2<Location> source) {
        LocationManager manager = (LocationManager) client.a.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        source.setResult(newest);
    }
}
