/*
 * Holds app-wide settings in static fields and picks the ad network at startup. initAds reads the
 * ad_network remote config value and falls back to defaultAdNetwork when it is empty. It then
 * records the start time on AdProvider and builds the matching AdProvider into adProvider. The
 * static initializer reads the default shared preferences through BaseApplication.getAppContext,
 * so the class must first be used after BaseApplication.onCreate has set its instance.
 */
package app.core;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import app.lanvomex.AppLog;
import com.google.android.gms.internal.ads.pl;

import java.util.Calendar;

import adinit.OnInitListener;
import ads.AdProvider;
import android.preference.PreferenceManager;
import app.lanvomex.AdsManager;
import util.FanAdsManager;

public final class AdInitializer {
    /**
     * Set by initAds only when the network name matches a case; otherwise it keeps its previous
     * value, which starts as null.
     */
    public static AdProvider adProvider;
    public static String appName;
    public static String appPackageName;
    /**
     * Defaults to an empty string so the String.concat log lines in BaseApplication.onCreate don't
     * throw; TokenListener subscribes to this value as a topic.
     */
    public static String notificationChannel = "";
    public static String language = "";
    public static String firebaseFeedsPath = "";
    public static String lanvomexDbUrl;
    public static String exitAdImageUrl;
    public static String exitAdClickUrl;
    public static String exitAdTitle;
    public static String calendarImagesPath = "";
    public static int version = 1;
    public static String separator = " ";
    public static double latitude = 19.076;
    public static double longitude = 72.8777;
    public static Class<?> adViewClass;
    public static Class<?> adClassB;
    /**
     * Used when the remote ad_network value is empty; if this is also null, the string switch in
     * initAds throws NullPointerException.
     */
    public static String defaultAdNetwork;
    public static pl[] nativeAds;
    public static pl[] interstitialAds;
    public static String[] titles;
    public static String[] imageUrls;
    public static String[] feedUrls;
    public static int startYear;
    public static int expiryYear;
    public static int launchCount;
    public static final String locationKey;
    public static String buyCopyUrl;
    public static String remoteKey;
    public static String remoteValue;
    public static String startDate;
    public static String endDate;

    static {
        // The stored images URL is read here but its value is not kept.
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext()).getString("images_URL", calendarImagesPath);
        // The arrays start empty rather than null, so a length check sees zero until they are
        // filled.
        nativeAds = new pl[0];
        interstitialAds = new pl[0];
        titles = new String[0];
        imageUrls = new String[0];
        feedUrls = new String[0];
        startYear = 2023;
        expiryYear = 2022;
        launchCount = 0;
        locationKey = "Location2020";
        startDate = "01102022";
        endDate = "31122023";
    }

    public static void initAds(Context context) {
        String adNetwork = BaseApplication.sRemoteConfig.getString("ad_network");
        if (adNetwork.isEmpty()) {
            adNetwork = defaultAdNetwork;
        }

        String network = adNetwork;
        // Recorded before the switch, so the time is updated even when no case matches the network
        // name.
        AdProvider.lastInitTime = Calendar.getInstance().getTime();
        AppLog.w("APPLOG", "Initiating... Ad Network new - " + network);

        // Matching is exact and case-sensitive: values such as "fan" or "admob" match no case, and
        // the method returns with adProvider unchanged.
        switch (network) {
            case "FAN":
                AudienceNetworkAds.initialize(context);
                adProvider = new FanAdsManager(context);
                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
                break;

            case "AdMob":
                // The listener only logs; adProvider is assigned right away without waiting for
                // this callback.
                MobileAds.a(context, new OnInitListener() {
                    @Override
                    public final void onInitializationComplete() {
                        AppLog.d("AdProvider", "Google initAds onInitializationComplete");
                    }
                });
                adProvider = new AdsManager(context);
                break;
        }
    }
}
