/*
 * Writes the banner's load success or failure, including the error's two fields, to the debug log
 * under the AdMob wrapper tag.
 */
package app.lanvomex;


/**
 * Logs the banner's load result.
 */
public final class BannerAdListener extends d4.c_2 {
    public BannerAdListener() {
    }

    @Override
    public void onAdLoaded() {
        AppLog.d("GoogleAdMobWrapper", "Banner onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(d4.j_2 error) {
        AppLog.d("GoogleAdMobWrapper", "Banner onAdFailedToLoad: code " + error.a + ", " + error.b);
    }
}
