package app.lanvomex;

import com.google.android.gms.internal.ads.l5_2;

/**
 * Logs the banner's load result.
 */
public final class BannerAdListener extends d4.c_2 {
    public BannerAdListener() {
    }

    @Override
    public void onAdLoaded() {
        l5_2.d("GoogleAdMobWrapper", "Banner onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(d4.j_2 error) {
        l5_2.d("GoogleAdMobWrapper", "Banner onAdFailedToLoad: code " + error.a + ", " + error.b);
    }
}
