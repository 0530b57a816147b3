// Stand-in for Facebook Audience Network's InterstitialAd: every load answers "no fill", so nothing is ever shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = false; // no fill: the stand-in has no ads to load
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once; false when none is loaded. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        return true;
    }
}
