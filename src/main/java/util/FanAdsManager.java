package util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import ads.AdBase;
import ads.AdProvider;
import app.lanvomex.AdsManager;

import com.facebook.ads.AdSize;
import app.lanvomex.NetworkUtils;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * Facebook Audience Network counterpart of AdsManager. Placement ids and the interstitial delay
 * come from the same ads_config.properties, through AdsManager's static fields.
 */
public final class FanAdsManager extends AdProvider implements callbacks.AdProvider {
    public final Context context;
    public InterstitialAd interstitialAd;
    public AdView bannerView;

    public FanAdsManager(Context context) {
        this.context = context;
        if (AdsManager.config == null) AdsManager.loadConfig(context);
    }

    @Override
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(context, AdsManager.interstitialUid);
        interstitialAd.loadAd();
    }

    /** Shows only when online, an ad has loaded and the configured delay has passed. */
    @Override
    public void showInterstitial(Activity activity) {
        if (NetworkUtils.isConnected(context) && interstitialAd != null && interstitialAd.isAdLoaded()
                && AdBase.isDelayElapsed(AdsManager.interstitialDelay) && interstitialAd.show()) {
            AdBase.lastInterstitialTime = SystemClock.elapsedRealtime();
        }
    }

    /** The banner is requested either way; offline it is GONE so it takes no layout space. */
    @Override
    public View createBannerView() {
        if (AdsManager.bannerUid.length() == 0) AdsManager.loadConfig(context);
        bannerView = new AdView(context, AdsManager.bannerUid, AdSize.BANNER_HEIGHT_50);
        bannerView.loadAd();
        bannerView.setVisibility(NetworkUtils.isConnected(context) ? View.VISIBLE : View.GONE);
        return bannerView;
    }
}
