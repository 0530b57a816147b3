// Stand-in for Play services' LocationRequest (R8 field names): p priority (100 = high accuracy), q interval ms, r fastest interval ms, s fastest set explicitly, u number of updates.
package com.google.android.gms.location;

public final class LocationRequest {
    public int p = 102;
    public long q = 3600000L;
    public long r = 600000L;
    public boolean s;
    public int u = Integer.MAX_VALUE;
}
