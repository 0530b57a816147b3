/*
 * Lets a tap skip the splash wait. It logs the click, cancels any toast through AppLog and calls
 * launchMainActivity, which SplashDelayThread also calls.
 */
package app.lanvomex.ui;

import android.view.View;

import app.lanvomex.AppLog;

import lanvomex.common.activities.SplashScreen;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashScreen activity;

    public SplashClickListener(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }

    @Override
    public final void onClick(View view) {
        AppLog.d("SplashScreen", "Clicked");
        AppLog.cancelToast();
        this.activity.launchMainActivity();
    }
}
