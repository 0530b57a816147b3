/*
 * Supplies banner and interstitial ads, reading unit ids and an interstitial delay from an asset
 * properties file into static fields that every instance shares. The constructor reads that file
 * once per process, and createBannerView reads it again if the banner id is still empty. An
 * interstitial must load through loadInterstitial before showInterstitial can display it, and
 * isConnected gates both showing interstitials and banner visibility.
 */
package app.lanvomex;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import ads.AdBase;
import callbacks.AdProvider;


import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class AdsManager
	extends AdBase
	implements AdProvider
{
	public d4.g_2 bannerView;
	public Context context;
	public static Properties config;
	public static long interstitialDelay;
	public n4.a_2 interstitialAd;
	public static String interstitialUid = "";
	public static String bannerUid = "";

	@Override public final void loadInterstitial() {
		d4.e_2.a_2 builder = new d4.e_2.a_2();
		d4.e_2 request = new d4.e_2(builder);
		n4.a_2.b(context, AdsManager.interstitialUid, request, new n4.b_2() {
			@Override
			public final void h(Object pInterstitialAd) {
				interstitialAd = (n4.a_2)pInterstitialAd;
				AppLog.i("GoogleAdMobWrapper", "onAdLoaded");
				AppLog.shortToast(context, "Interstitial onAdLoaded()");
				interstitialAd.c(new InterstitialContentCallback(this));
			}

			@Override
			public final void f(d4.j_2 errorCode) {
				String msg = errorCode.b;
				AppLog.i("GoogleAdMobWrapper", msg);
				// Clearing the reference on failure makes showInterstitial skip until a later load
				// succeeds.
				interstitialAd = null;
				String message = String.format("domain: %s, code: %d, message: %s",
					errorCode.c, errorCode.a, msg);
				AppLog.shortToast(context, "onAdFailedToLoad() with error: " + message);
			}
		});
	}

	@Override public final void showInterstitial(Activity activity) {
		// All three checks must pass, otherwise the call does nothing, so offline or
		// not-yet-loaded states are silent.
		if ( isConnected() && (interstitialAd != null) && AdBase.isDelayElapsed(interstitialDelay) ) {
			interstitialAd.e(activity);
		}
	}

	@Override public final View createBannerView() {
		// An empty id means the config was never read successfully, so another read is tried
		// before the id is used.
		if ( bannerUid.length() == 0 ) {
			AdsManager.loadConfig(context);
		}
		bannerView = new d4.g_2(context);
		bannerView.setAdSize(d4.f_2.h);
		bannerView.setAdUnitId(bannerUid);
		bannerView.setAdListener(new BannerAdListener());
		d4.e_2.a_2 builder = new d4.e_2.a_2();
		d4.e_2 request = new d4.e_2(builder);
		bannerView.a(request);

		// The request is sent either way; offline the view is GONE so it takes no layout space.
		if ( isConnected() ) {
			bannerView.setVisibility(View.VISIBLE);
		} else {
			bannerView.setVisibility(View.GONE);
		}
		return bannerView;
	}

	public AdsManager(Context context) {
		super();
		this.context = context;
		// config is static, so only the first instance reads the file, or a later one if every
		// earlier attempt failed to open it and left config null.
		if ( config == null ) AdsManager.loadConfig(context);
	}

	public static synchronized void loadConfig(Context context) {
		AssetManager assetManager = context.getResources().getAssets();
		try {
			InputStream is = assetManager.open("ads_config.properties");
			AdsManager.config = new Properties();
			AdsManager.config.load(is);
			is.close();
			if ( "true".equalsIgnoreCase(AdsManager.config.getProperty("show_test_ads")) ) {
				AdsManager.config.getProperty("test_device_id");
			}
			AdsManager.interstitialUid = AdsManager.config.getProperty("interstitial_ad_uid");
			// A missing or non-numeric interstitial_ad_timedelay throws NumberFormatException,
			// which the IOException handler does not catch, and bannerUid is then left unset.
			AdsManager.interstitialDelay = Long.parseLong(AdsManager.config.getProperty("interstitial_ad_timedelay"));
			AdsManager.bannerUid = AdsManager.config.getProperty("general_banner_uid");
		}
		catch(IOException e) {
			System.err.println("Failed to open Google Ads Configuration property file");
			e.printStackTrace();
		}
	}

	public final boolean isConnected() {
		ConnectivityManager connManager = (ConnectivityManager)
			context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		return
			(networkInfo != null) && networkInfo.getState().toString().equals("CONNECTED");
	}
}
