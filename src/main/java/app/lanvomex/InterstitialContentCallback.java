package app.lanvomex;

import android.os.SystemClock;

import ads.AdBase;


/**
 * Interstitial show/dismiss hooks. Showing starts the delay before the next interstitial.
 * AdsManager passes the load callback that received the ad, kept here as loadCallback.
 */
public final class InterstitialContentCallback extends d4.i_2 {
    public final n4.b_2 loadCallback;

    public InterstitialContentCallback(n4.b_2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdBase.lastInterstitialTime = SystemClock.elapsedRealtime();
        AppLog.d("GoogleAdMobWrapper", "Interstitial shown");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppLog.d("GoogleAdMobWrapper", "Interstitial dismissed");
    }
}
