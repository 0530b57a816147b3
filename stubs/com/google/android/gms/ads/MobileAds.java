// Stand-in for Google Mobile Ads' MobileAds: initialization only records itself and reports completion; no ad SDK runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.InitializationListener;

public final class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context, InitializationListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    /** R8 name of initialize. */
    public static void a(Context context, adinit.OnInitListener listener) {
        initialize(context, listener);
    }
}
