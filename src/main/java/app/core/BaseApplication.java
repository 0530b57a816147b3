/*
 * Application base class that sets up log flags, Firebase, remote config, the messaging token and
 * ads when the process starts. onCreate fixes the order. The instance is stored first so
 * getAppContext works for the subclass's initialize and for AdInitializer's static initializer.
 * Remote config is configured and fetched before AdInitializer.initAds reads ad_network from it.
 * The token result goes to TokenListener, which uses the log flags set here. initAnalytics and
 * logEvent give static access to Firebase Analytics through sAnalytics.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

import app.lanvomex.AppLog;
import com.google.android.gms.internal.measurement.i1;
import com.google.android.gms.internal.measurement.k1;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.z1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import firebaseinit.FirebaseInitializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Properties;

import app.lanvomex.FontSpan;

import remoteconfig.ConfigSettings;
import remoteconfig.ConfigSettingsTask;
import remoteconfig.RemoteConfig;

import token.TokenStore;

import fcm.TokenFetchTask;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance;
    public static FirebaseAnalytics sAnalytics;
    public static RemoteConfig sRemoteConfig;
    public static FontSpan dataStore;
    public static LinkedHashMap<String, LinkedHashMap<String, String>> cachedValues;
    public static int retryCount;
    public static int mode;

    /**
     * Fetches the analytics instance for the application context, stores it in sAnalytics and
     * posts two calls on its inner object, the first carrying Boolean.TRUE; logEvent repeats all
     * of this on every call.
     */
    public static FirebaseAnalytics initAnalytics() {
        sAnalytics = FirebaseAnalytics.getInstance(getAppContext());
        Boolean bool = Boolean.TRUE;
        l2_2 appMeasurement = sAnalytics.a;
        appMeasurement.getClass();
        appMeasurement.b(new i1(appMeasurement, bool));
        l2_2 appMeasurement2 = sAnalytics.a;
        appMeasurement2.getClass();
        appMeasurement2.b(new k1(appMeasurement2));
        return sAnalytics;
    }

    public abstract void initialize();

    @Override
    public final void onCreate() {
        AssetManager assetManager;
        super.onCreate();
        // Must come before initialize() and everything after it, since getAppContext dereferences
        // this field and AdInitializer's static initializer calls getAppContext.
        instance = this;
        // Subclass hook, run after instance is set and before the log flags, Firebase and ads are
        // set up.
        initialize();
        // The warnLogs and crashLogs flags turn on the warning log and the crash report in TokenListener.
        AppLog.warnLogs = true;
        AppLog.debugLogs = false;
        AppLog.crashLogs = true;
        FirebaseInitializer.initialize(this);
        sRemoteConfig = RemoteConfig.getInstance();
        ConfigSettings.Builder builder = new ConfigSettings.Builder();
        builder.setMinimumFetchInterval(1800L);
        builder.setFetchTimeout(60L);
        // The settings object is built from the builder and applied on remoteConfig.executor
        // through Tasks.call; the returned task is not awaited here.
        ConfigSettings configSettings = new ConfigSettings(builder);
        RemoteConfig remoteConfig = sRemoteConfig;
        Tasks.call(new ConfigSettingsTask(remoteConfig, configSettings), remoteConfig.executor);
        // fetch and activate are called without waiting on a result; the getString calls below and
        // in AdInitializer.initAds read what RemoteConfig holds at that moment.
        sRemoteConfig.fetch();
        sRemoteConfig.activate();
        AppLog.d("c", "Remote Config: " + sRemoteConfig.getInfo());
        AppLog.d("c", "default remote config for lanvomex_pages_version : ".concat(sRemoteConfig.getString("lanvomex_pages_version")));
        AppLog.d("c", "default remote config for ad_network : ".concat(sRemoteConfig.getString("ad_network")));
        FirebaseMessaging messaging = FirebaseMessaging.c();
        TokenStore tokenStore = messaging.b;
        Task tokenTask;
        // Both branches end with a Task for the token, so one TokenListener handles the result
        // either way.
        if (tokenStore != null) {
            tokenTask = tokenStore.getToken();
        } else {
            // No token store: fetch the token on the messaging executor.
            TaskCompletionSource source = new TaskCompletionSource<>();
            TokenFetchTask fetchTask = new TokenFetchTask(messaging, source);
            messaging.h.execute(fetchTask);
            tokenTask = source.task;
        }
        tokenTask.addOnCompleteListener(new TokenListener());
        // The asset file is opened under the class lock; a missing or unreadable file is reported
        // on standard error with its stack trace, and startup goes on to the ad setup.
        synchronized (BaseApplication.class) {
            assetManager = getResources().getAssets();
            try {
                InputStream open = assetManager.open("app_config.properties");
                new Properties().load(open);
                open.close();
            } catch (IOException e) {
                System.err.println("## Failed to open Lanvomex App Configuration property file");
                e.printStackTrace();
            }
        }
        AdInitializer.initAds(this);
        // String.concat needs a non-null argument, so these four lines rely on the fields still
        // being non-null; the last three use + and print null for an unset URL.
        AppLog.d("DEV", "LANGUAGE is -".concat(AdInitializer.language));
        AppLog.d("DEV", "NOTIFICATION CHANNNEL is -".concat(AdInitializer.notificationChannel));
        AppLog.d("DEV", "CALENDAR_IMAGES_PATH is -".concat(AdInitializer.calendarImagesPath));
        AppLog.d("DEV", "FIREBASE_FEEDS_PATH is -".concat(AdInitializer.firebaseFeedsPath));
        AppLog.d("DEV", "LANVOMEX DB URL is -" + AdInitializer.lanvomexDbUrl);
        AppLog.d("DEV", "Exit Ad Image URL is -" + AdInitializer.exitAdImageUrl);
        AppLog.d("DEV", "Exit Ad Onclick URL is -" + AdInitializer.exitAdClickUrl);
    }

    /**
     * Throws NullPointerException if called before onCreate has assigned instance.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static void logEvent(String str) {
        // Spaces and hyphens become underscores and the text is lowercased, e.g. "Main
        // Screen-Open" becomes "main_screen_open"; the second round of replaces and lowercasing
        // changes nothing further. A null str throws here, outside the try.
        String replace = str.replace(" ", "_").replace("-", "_").toLowerCase().replace(" ", "_").replace("-", "_");
        String lowerCase = replace.toLowerCase();
        Bundle bundle = new Bundle();
        try {
            FirebaseAnalytics initAnalytics = initAnalytics();
            sAnalytics = initAnalytics;
            l2_2 appMeasurement = initAnalytics.a;
            appMeasurement.getClass();
            // The event goes out with an empty Bundle; any exception from getting analytics or
            // posting is caught and logged as a warning, so callers never see it.
            appMeasurement.b(new z1_2(appMeasurement, null, lowerCase, bundle, false));
            AppLog.d("TAG", "Logged - " + lowerCase);
        } catch (Exception e) {
            AppLog.w("TAG", "Firebase Analytics Error " + e.getLocalizedMessage());
        }
    }
}
