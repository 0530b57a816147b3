/*
 * Points the shared library code at the Gujarati edition by writing static configuration when the
 * application initializes. initialize first sets LibConfig's database and exit-ad values, then
 * copies those and other LibConfig values into AdInitializer's static fields next to
 * edition-specific settings, so code that later reads AdInitializer sees this edition's values.
 */
package lanvomex.gujarati;

import config.LibConfig;
import app.core.AdInitializer;
import app.core.BaseApplication;
import gujarati.panchang.calendar.activity.DateTithiWidgetProvider;
import lanvomex.gujarati.activities.DashboardActivity;
import util.PanchangSetup;

public class LanvomexApp extends BaseApplication {

    /*
    Configure App Specific Settings Here. At this point following need to be set
    1. Database URL
    2. Lanvomex Section Values
     */
    @Override
    public final void initialize() {
        String previousDbUrl = LibConfig.dbUrl;
        // Any LibConfig.dbUrl value in place before the next assignment, including one the
        // PanchangSetup constructor may write, is replaced by it.
        new PanchangSetup();

        //directs lanvomex setup to gujarati version
        LibConfig.dbUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/LanvomexGujarati%2FDatabase%2Fpanchang_info_db?alt=media";

        //setup Ad Exit Ads Click url
        LibConfig.exitImageUrl = LibConfig.defaultExitImageUrl;
        // The exit image and click values are set before the copies into AdInitializer below read
        // them.
        LibConfig.exitClickUrl = LibConfig.defaultExitClickUrl;

        // Below are required settings for Ad Initializer
        AdInitializer.language = "gu";
        AdInitializer.notificationChannel = "ANDROID_LANVOMEX_GUJARATI";
        AdInitializer.calendarImagesPath = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/LanvomexGujarati%2FImages%2FAndroid%2F2022%2F";
        AdInitializer.firebaseFeedsPath = "/LanvomexGujarati/FeedsLive/";
        AdInitializer.version = 1;

        // These copies read LibConfig after the assignments above, so AdInitializer gets this
        // edition's database URL and exit-ad values; moving them earlier would copy whatever
        // LibConfig held before.
        AdInitializer.lanvomexDbUrl = LibConfig.dbUrl;
        AdInitializer.exitAdImageUrl = LibConfig.exitImageUrl;
        AdInitializer.exitAdClickUrl = LibConfig.exitClickUrl;
        AdInitializer.buyCopyUrl = LibConfig.buyCopyUrl;
        AdInitializer.nativeAds = LibConfig.nativeAds;
        AdInitializer.interstitialAds = LibConfig.interstitialAds;
        AdInitializer.imageUrls = LibConfig.imageUrls;
        AdInitializer.feedUrls = LibConfig.feedUrls;
        AdInitializer.titles = LibConfig.titles;
        AdInitializer.separator = " ";
        // Class objects, not instances, are handed over: the DashboardActivity and
        // DateTithiWidgetProvider types.
        AdInitializer.adViewClass = DashboardActivity.class;
        AdInitializer.adClassB = DateTithiWidgetProvider.class;
        AdInitializer.latitude = 23.0225;
        AdInitializer.longitude = 72.5714;
        AdInitializer.startYear = 2025;
        AdInitializer.expiryYear = 2024;
        AdInitializer.launchCount = 3;
        AdInitializer.startDate = "01012023";
        AdInitializer.endDate = "31122024";
        AdInitializer.remoteKey = LibConfig.remoteKey;
        AdInitializer.remoteValue = LibConfig.remoteValue;
        AdInitializer.defaultAdNetwork = "FAN";
    }

}
