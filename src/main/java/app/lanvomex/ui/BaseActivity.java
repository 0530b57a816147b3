/*
 * Base activity that, on every create, configures remote config, loads its defaults, starts a
 * fetch-and-activate whose result goes to RemoteConfigFetchListener, and initializes ads. On
 * resume it logs the class name and action-bar title. shouldShowAd combines the remote ad_network
 * value with two static counters to decide whether an ad of a given kind may be shown.
 */
package app.lanvomex.ui;

import android.os.Bundle;

import app.core.AdInitializer;
import app.core.BaseApplication;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.lanvomex.AppLog;

import remoteconfig.ApplySettingsCallable;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;
import tasks.TaskRunner;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * These counters are shared by every instance; shouldShowAd only reads and resets them and
     * never increments them.
     */
    public static int bannerCount = 0;
    public static int interstitialCount = 0;
    public static RemoteConfig remoteConfig;
    public BaseActivity activity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        // This static is reassigned on each onCreate, and RemoteConfigFetchListener reads it when
        // the fetch completes.
        remoteConfig = RemoteConfig.getInstance();
        RemoteConfigSettings.Builder builder = new RemoteConfigSettings.Builder();
        builder.setMinimumFetchInterval(1800L);
        builder.setFetchTimeout(60L);
        RemoteConfigSettings settings = new RemoteConfigSettings(builder);
        RemoteConfig config = remoteConfig;
        // Applying the settings is handed to the config's own executor before the defaults load
        // and before the fetch starts.
        TaskRunner.call(new ApplySettingsCallable(config, settings), config.executor);
        remoteConfig.loadDefaults();
        remoteConfig.fetchAndActivate().addCompletionListener(this, new RemoteConfigFetchListener(this));
        AppLog.d("c", "default remote config for lanvomex_pages_version : ".concat(remoteConfig.getString("lanvomex_pages_version")));
        AdInitializer.initAds(this);
    }

    @Override
    public void onResume() {
        String title;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null || actionBar.getTitle() == null) {
            title = null;
        } else {
            title = actionBar.getTitle().toString();
        }
        BaseApplication.initAnalytics();
        AppLog.d("c", "setCurrentScreen: " + getClass().getSimpleName() + " Page title: " + title);
        super.onResume();
    }

    /**
     * With network as the lowercased ad_network: an interstitial on fan or admob returns true only
     * once interstitialCount reaches 4, which also resets it to 0. A banner on fan does the same
     * with bannerCount, and a banner on admob is always true. Anything else returns false. For
     * example, interstitialCount 5 on admob gives true and leaves the count at 0.
     */
    public static boolean shouldShowAd(String str) {
        if (!"interstitial".equalsIgnoreCase(str) || (!"fan".equalsIgnoreCase(BaseApplication.sRemoteConfig.getString("ad_network").toLowerCase()) && !"admob".equalsIgnoreCase(BaseApplication.sRemoteConfig.getString("ad_network").toLowerCase()))) {
            if ("banner".equalsIgnoreCase(str) && "fan".equalsIgnoreCase(BaseApplication.sRemoteConfig.getString("ad_network").toLowerCase())) {
                if (bannerCount >= 4) {
                    bannerCount = 0;
                    return true;
                }
                return false;
            } else if (!"banner".equalsIgnoreCase(str) || !"admob".equalsIgnoreCase(BaseApplication.sRemoteConfig.getString("ad_network").toLowerCase())) {
                return false;
            }
            return true;
        } else if (interstitialCount >= 4) {
            interstitialCount = 0;
            return true;
        } else {
            return false;
        }
    }
}
