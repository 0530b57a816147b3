// Stand-in for the ad-slot record kept in AdInitializer.primaryAds/secondaryAds (R8 name pl): placement id and ad network.
package com.google.android.gms.internal.ads;

public final class pl {
    public String placementId;
    public String network;
}
