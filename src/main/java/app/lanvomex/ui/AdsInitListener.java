package app.lanvomex.ui;

import ads.InitializationListener;

import com.google.android.gms.internal.ads.l5_2;

/**
 * Only logs that ad initialisation has completed.
 */
public final class AdsInitListener implements InitializationListener {
    public AdsInitListener() {
    }

    @Override
    public final void onInitializationComplete() {
        l5_2.d("LibDashboardActivity", "initAds onInitializationComplete");
    }
}
