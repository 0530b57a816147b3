package app.lanvomex.ui;

import android.view.View;

import com.google.android.gms.internal.ads.l5_2;

import lanvomex.common.activities.SplashScreen;

/**
 * Tapping the splash screen logs the tap and launches the main activity directly.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashScreen activity;

    public SplashClickListener(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }

    @Override
    public final void onClick(View view) {
        l5_2.d("SplashScreen", "Clicked");
        l5_2.e();
        this.activity.launchMainActivity();
    }
}
