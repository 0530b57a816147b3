/*
 * Ad SDK initialization callback that only writes a debug line under the dashboard tag when
 * initialization completes.
 */
package app.lanvomex.ui;

import ads.InitializationListener;

import app.lanvomex.AppLog;

public final class AdsInitListener implements InitializationListener {
    public AdsInitListener() {
    }

    @Override
    public final void onInitializationComplete() {
        AppLog.d("LibDashboardActivity", "initAds onInitializationComplete");
    }
}
