/*
 * Robolectric tests for what happens when the Gujarati app starts. A temporary properties file is
 * published through the remoteconfig.file system property once for the class, and the tests
 * rewrite it to steer remote config. Before each test, TestSupport clears leftover static state,
 * stores the first-run preferences and points cloud storage at a new folder. The tests cover
 * application start-up values, the timed and tapped splash, the welcome screen, choosing the ad
 * manager, and the per-network counters in shouldShowAd.
 */
package lanvomex.gujarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.core.AdInitializer;
import app.core.BaseApplication;
import app.lanvomex.AdsManager;
import app.lanvomex.PrefUtils;
import app.lanvomex.ui.BaseActivity;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.SplashActivity;
import lanvomex.common.activities.SplashScreen;
import lanvomex.gujarati.activities.DashboardActivity;
import support.TestSupport;
import util.FanAdsManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared by every test in the class; rewriting it changes what the next remote-config read
     * returns.
     */
    private static File remote;

    /** The remote-config "server" the app reads at start. */
    @BeforeClass
    public static void remoteServer() throws Exception {
        remote = File.createTempFile("remote", ".properties");
        // Set before any test starts so the start-up read sees this file; the first test checks
        // for the 42 written next.
        System.setProperty("remoteconfig.file", remote.getPath());
        writeRemote("lanvomex_pages_version=42\n");
    }

    @AfterClass
    public static void noRemoteServer() {
        System.clearProperty("remoteconfig.file");
    }

    private static void writeRemote(String text) throws Exception {
        // Replaces the whole file, so each call drops every key not in the new text.
        Files.write(remote.toPath(), text.getBytes("UTF-8"));
    }

    @Before
    public void setUp() throws Exception {
        // Statics survive between Robolectric tests, so they are cleared before the preferences
        // and storage folder are set for this test.
        TestSupport.freshProcess();
        TestSupport.firstRunDone();
        TestSupport.cloudStorage();
    }

    @After
    public void tearDown() throws Exception {
        // Two tests overwrite the file with ad_network values; restoring it keeps later tests on
        // version 42 with no ad_network key.
        writeRemote("lanvomex_pages_version=42\n");
    }

    /** Job 1: LanvomexApp.onCreate sets up the app, reads remote config and saves the push token. */
    @Test
    public void appStartSetsUpGujaratiAppAndSavesToken() {
        Context app = TestSupport.context();
        assertTrue(app instanceof LanvomexApp);
        assertEquals("gu", AdInitializer.language);
        assertEquals(DashboardActivity.class, AdInitializer.adViewClass);
        assertEquals(23.0225, AdInitializer.latitude, 0);
        assertEquals("42", BaseApplication.sRemoteConfig.getString("lanvomex_pages_version"));
        assertTrue(AdInitializer.adProvider instanceof FanAdsManager);
        // The token arrives asynchronously, so the test polls for up to 10 s before comparing it
        // with the firebase_messaging preference.
        TestSupport.waitFor(() -> !PrefUtils.getString2(app, "token").isEmpty());
        assertEquals(app.getSharedPreferences("firebase_messaging", 0).getString("token", null),
                PrefUtils.getString2(app, "token"));
    }

    /** Job 1: the splash shows the welcome image and toast, then opens the dashboard after 3 s. */
    @Test
    public void splashOpensDashboardAfterThreeSeconds() {
        // Taken before the build so the elapsed-time check covers the whole splash delay.
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The file has no ad_network key, so this value can only come from the defaults.
        assertEquals("FAN", BaseActivity.remoteConfig.getString("ad_network")); // the app's remote-config defaults
        assertEquals(R.drawable.welcome_screen, shadowOf(((ImageView) splash.findViewById(R.id.splash_image))
                .getDrawable()).getCreatedFromResId());
        assertEquals(splash.getString(R.string.toast_skip), ShadowToast.getTextOfLatestToast());
        // Nothing has started yet, which shows the navigation is delayed rather than immediate.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own intent so the dashboard gets what the splash sent; settling
        // 100 ms lets its start-up work run before the isFinishing check.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        TestSupport.settle(100);
        assertFalse(dashboard.isFinishing());
    }

    /** Job 1: a tap skips the wait; leaving the splash stops its timer and closes it. */
    @Test
    public void tapSkipsSplash() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        // Kept before pausing so the test can still watch the thread after the splash closes.
        Thread timer = splash.splashThread;
        splash.findViewById(R.id.splash_image).performClick();
        // This consumes the intent from the tap, so the final assertNull checks that the timer
        // started nothing more.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        assertTrue(splash.isFinishing());
        TestSupport.waitFor(() -> !timer.isAlive());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Job 1: SplashActivity (the menu's welcome screen) shows the welcome image. */
    @Test
    public void welcomeScreenShowsWelcomeImage() {
        SplashActivity welcome = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(R.drawable.welcome_screen, shadowOf(welcome.splashImage.getDrawable()).getCreatedFromResId());
    }

    /** Job 12: the remote ad_network picks the ad manager; FAN when remote config names none. */
    @Test
    public void remoteConfigPicksAdNetwork() throws Exception {
        // Building SplashActivity is what applies the ad_network value from the file.
        writeRemote("ad_network=AdMob\n");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AdInitializer.adProvider instanceof AdsManager);
        assertEquals("ca-app-pub-0000000000000000/0000000001", AdsManager.interstitialUid);
        assertEquals(60000, AdsManager.interstitialDelay);
        // With no ad_network key in the file, the next splash falls back to FanAdsManager.
        writeRemote("lanvomex_pages_version=43\n");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AdInitializer.adProvider instanceof FanAdsManager);
    }

    /** Job 12: shouldShowAd counts interstitials and banners per network as documented. */
    @Test
    public void shouldShowAdCountsPerNetwork() throws Exception {
        network("fan");
        // With fan, a count of 3 gives false, while 4 gives true and resets the count to 0. The
        // "Interstitial" call shows that the type match ignores case.
        BaseActivity.interstitialCount = 3;
        assertFalse(BaseActivity.shouldShowAd("interstitial"));
        BaseActivity.interstitialCount = 4;
        assertTrue(BaseActivity.shouldShowAd("Interstitial"));
        assertEquals(0, BaseActivity.interstitialCount);
        BaseActivity.bannerCount = 3;
        assertFalse(BaseActivity.shouldShowAd("banner"));
        BaseActivity.bannerCount = 4;
        assertTrue(BaseActivity.shouldShowAd("banner"));
        assertEquals(0, BaseActivity.bannerCount);
        network("AdMob");
        // With AdMob, a banner is shown even at count 0.
        assertTrue(BaseActivity.shouldShowAd("banner"));
        BaseActivity.interstitialCount = 5;
        assertTrue(BaseActivity.shouldShowAd("interstitial"));
        // With none, every type is refused and the counters stay where they were:
        // interstitialCount is still 4 afterwards.
        network("none");
        BaseActivity.interstitialCount = 4;
        BaseActivity.bannerCount = 4;
        assertFalse(BaseActivity.shouldShowAd("interstitial"));
        assertFalse(BaseActivity.shouldShowAd("banner"));
        assertFalse(BaseActivity.shouldShowAd("native"));
        assertEquals(4, BaseActivity.interstitialCount);
    }

    /**
     * Fetching and activating makes the new value visible to shouldShowAd without building an
     * activity.
     */
    private static void network(String name) throws Exception {
        writeRemote("ad_network=" + name + "\n");
        BaseApplication.sRemoteConfig.fetch();
        BaseApplication.sRemoteConfig.activate();
    }
}
