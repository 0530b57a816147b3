// Stand-in for Play services' LocationResult (R8 field name p): the fixes of one delivery, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> p;

    public LocationResult(List<Location> locations) {
        p = locations;
    }
}
