// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialization is only recorded; no ad SDK runs.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
