/*
 * Drives the app's main dashboard. On creation it runs the database copier and compares the
 * installed version code with a published one to force an update. It shows a one-time notice, asks
 * for the notification permission through a chain of permission tasks, loads an interstitial ad,
 * wires the toolbar and drawer, and checks each feed file locally and remotely to mark grid icons.
 * The drawer comes from a menu JSON parsed once per process into a static map, which
 * prepareListData turns into submenus. The icon grid and options menu share the static
 * dashboardIcons array, and four list dialogs are tied to onCreateDialog through ids 3 to 6.
 */
package lanvomex.common.activities;

import lanvomex.ui.lists.PromoIconAdapter;

import ads.AdProvider;

import app.core.AdInitializer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.google.android.gms.ads.MobileAds;
import app.lanvomex.AppLog;
import app.lanvomex.NetworkUtils;
import com.google.android.gms.internal.measurement.l2_2;
import com.google.android.gms.internal.measurement.z1_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.BaseApplication;

import app.lanvomex.ui.DharmaCategoryListener;
import app.lanvomex.ui.AdsInitListener;
import app.lanvomex.ui.BaseActivity;
import app.lanvomex.ui.GridSpanListener;
import app.lanvomex.ui.DashboardDateUpdater;
import app.lanvomex.ui.RashtraCategoryListener;
import app.lanvomex.ui.AyurvedCategoryListener;
import app.lanvomex.ui.ForceUpdateRejectListener;
import app.lanvomex.ui.MoonImageCallback;
import dashboard.GranthSampadaItemClickListener;
import app.lanvomex.ui.DashboardCallbackHolder;
import app.lanvomex.ui.LibDashboardDialogListener;
import app.lanvomex.ui.DateTithiWidgetClickListener;
import app.lanvomex.ui.ForceUpdateAcceptListener;

import app.database.DatabaseCopier;

import drawer.DrawerToggle;

import gujarati.panchang.calendar.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissioncallback.DefaultPermissionCallback;

import permissionlist.SpecialPermissions;

import permissionrequest.BackgroundLocationTask;
import permissionrequest.InstallPackagesTask;
import permissionrequest.ManageExternalStorageTask;
import permissionrequest.NormalPermissionsTask;
import permissionrequest.NotificationPermissionTask;
import permissionrequest.PermissionRequest;
import permissionrequest.PermissionTaskChain;
import permissionrequest.SystemAlertWindowTask;
import permissionrequest.WriteSettingsTask;

import android.preference.PreferenceManager;

import storage.StorageNode;
import storage.StorageProvider;

import app.lanvomex.AppUtils;
import util.FeedUpdateChecker;
import app.lanvomex.ListDialog;
import util.MenuJsonReader;
import app.lanvomex.PrefUtils;
import util.TextUtil;

/**
 * Abstract dashboard screen with a drawer, an options menu and an icon grid. Subclasses supply
 * initDialogs. Drawer item selection goes to b, which hands it to onDrawerItemSelected.
 */
public abstract class LibDashboardActivity extends BaseActivity implements NavigationView.a_2 {

    /**
     * Preference key under which the latest published version code is cached. onCreate writes it
     * when a network is available and reads it back when offline.
     */
    public final String newVersionKey;

    /**
     * Set in onCreate from BaseApplication.initAnalytics and used by the share option.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Created in onCreate and, only when a network is available, asked to check the database and
     * exit-ad URLs for updates.
     */
    public FeedUpdateChecker updateChecker;

    public Context appContext;

    public Resources resources;

    public Toolbar toolbar;

    public View dashboardLayout;

    public DrawerLayout drawerLayout;

    public DrawerToggle drawerToggle;

    /**
     * Taken from AdInitializer.adProvider and may be null. Each use in this class checks for null
     * and casts it to callbacks.AdProvider before loading or showing an interstitial.
     */
    public AdProvider interstitialAd;

    /**
     * Filled from the package's versionName in onCreate before the drawer is built, because
     * prepareListData prints it in the App info row.
     */
    public String appVersionName;
    /**
     * Static so prepareListData can reach the drawer's menu. Each onCreate reassigns it to the
     * view of the newest instance.
     */
    public static NavigationView navigationView;
    /**
     * Adapter for the icon grid, built over dashboardIcons after the local feed checks have
     * swapped in any new-content icons.
     */
    public PromoIconAdapter gridAdapter;
    public LinearLayout widgetTithiLayout;
    public RecyclerView recyclerView;

    public String appPackageName;
    public int currentPage = 1;
    public int pageCount = 1;

    public int tithiNumber;
    public int rawTithiNumber;
    public String trackingParams = "";

    public TextView dateView;

    public TextView monthView;

    public TextView dayView;

    public TextView tithiMonthView;

    public TextView tithiVarshView;

    public TextView dinvisheshLine1View;

    public TextView tithiPakshView;

    public ImageView chandrakalaView;
    /**
     * The four list dialogs are built at the end of onCreate, after initDialogs, and
     * onCreateDialog returns them for ids 3, 4, 5 and 6.
     */
    public ListDialog emergencyDialog = null;
    public ListDialog adhyatmaDialog = null;
    public ListDialog dharmaRakshanDialog = null;
    public ListDialog granthSampadaDialog = null;
    /**
     * Plain icon per grid slot. Index i here matches index i in feedNames and newContentIcons.
     */
    public final Integer[] defaultIcons;
    /**
     * Holds the same first four icons as defaultIcons, then the new-content variants for slots 4
     * to 9, so slot i can be swapped between plain and new by index.
     */
    public final Integer[] newContentIcons;
    /**
     * Feed file name per grid slot. EMPTY marks slots 0 to 3, which have no feed and are skipped
     * by the feed check. The last entry is notification_history, whose slot also sets the options
     * menu icon.
     */
    public final String[] feedNames;
    /**
     * Static and read by both the grid adapter and the options menu, so an icon swapped to its new
     * variant stays swapped across recreations of the activity in the same process. Opening
     * notification history resets the last slot.
     */
    public static final Integer[] dashboardIcons = {R.drawable.btn_1,
            R.drawable.btn_2, R.drawable.btn_3,
            R.drawable.btn_4, R.drawable.btn_5,
            R.drawable.btn_6, R.drawable.btn_7,
            R.drawable.btn_8, R.drawable.btn_9,
            R.drawable.ic_action_notification};
    /**
     * Maps each top-level drawer title to its child titles and urls, in JSON order. It is shared
     * with BaseApplication.cachedValues.
     */
    public static LinkedHashMap<String, LinkedHashMap<String, String>> drawerMenuMap;

    /**
     * Builds the three parallel arrays. The first four Integer objects are reused in
     * newContentIcons, so those slots show the same icon whether or not they are marked new.
     */
    public LibDashboardActivity() {
        newVersionKey = "NEW_VERSION";
        Integer[] integers = new Integer[10];
        Integer integer = integers[0] = R.drawable.btn_1;
        Integer integer1 = integers[1] = R.drawable.btn_2;
        Integer integer2 = integers[2] = R.drawable.btn_3;
        Integer integer3 = integers[3] = R.drawable.btn_4;
        integers[4] = R.drawable.btn_5;
        integers[5] = R.drawable.btn_6;
        integers[6] = R.drawable.btn_7;
        integers[7] = R.drawable.btn_8;
        integers[8] = R.drawable.btn_9;
        integers[9] = R.drawable.ic_action_notification;
        defaultIcons = integers;
        newContentIcons = new Integer[]{integer, integer1, integer2,
                integer3, R.drawable.btn_5_new, R.drawable.btn_6_new,
                R.drawable.btn_7_new, R.drawable.btn_8_new,
                R.drawable.btn_9_new, R.drawable.ic_new_notification};
        feedNames = new String[]{"EMPTY", "EMPTY", "EMPTY", "EMPTY", "sankashtichaturthi", "festivals", "adhyatma", "ayurved", "dharmashikshan", "notification_history"};
    }

    /**
     * Order matters here. The toolbar becomes the action bar before the drawer toggle is built
     * from it, saveFeedUrls runs before the feed loop, and initDialogs runs before the four list
     * dialogs are created, so a subclass still sees those dialog fields as null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        this.appContext = BaseApplication.getAppContext();
        this.resources = this.appContext.getResources();
        this.appPackageName = this.appContext.getPackageName();
        this.firebaseAnalytics = BaseApplication.initAnalytics();
        this.updateChecker = new FeedUpdateChecker();
        AppLog.d("LibDashboardActivity", "dbInit start");

        Context context = this.appContext;
        DatabaseCopier dbCopier =
                new DatabaseCopier(context);
        dbCopier.resolveDbPath();
        dbCopier.copyIfNeeded();

        // Installed version code, compared below with the published one to decide on the
        // forced-update dialog.
        final int curr_app_version = AppUtils.getVersionCode(this);
        AppLog.d("LibDashboardActivity", "curr_app_version is " + curr_app_version);
        int new_app_version = 0;
        // When NetworkUtils.isConnected is true, the remote values are taken and cached. Otherwise the
        // version cached by an earlier run is used.
        if (NetworkUtils.isConnected(this)) {
            // The remote long is narrowed to int and cached under newVersionKey. The share message
            // is cleaned and cached for the share option.
            new_app_version = (int) BaseActivity.remoteConfig.getLong("lanvomex_app_latest_version");
            PrefUtils.putInt(this, this.newVersionKey, new_app_version);
            PrefUtils.putString(this, "SHAREAPPMSG", TextUtil.clean(BaseActivity.remoteConfig.getString("lanvomex_app_share_msg")));
            AppLog.d("LibDashboardActivity", "Shared pref shareappmsg " + PrefUtils.getString2(this, "SHAREAPPMSG"));
        } else {
            // Reads -1 when no earlier run cached a version. No installed version code is below
            // that, so without a cached value the update dialog stays hidden.
            new_app_version = PreferenceManager.getDefaultSharedPreferences(this).getInt(this.newVersionKey, -1);
        }
        AppLog.d("LibDashboardActivity", "new_app_version is " + new_app_version);

        // A newer version is published: ask the user to update or exit
        if (new_app_version > curr_app_version) {

            // For example, installed 45 with published 46 shows the dialog, while published 45 or
            // the offline default -1 does not.
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            AlertController.AlertParams p = builder.P;
            p.mTitle = p.mContext.getText(R.string.update_required);
            p.mIconId = R.drawable.ic_action_info;
            p.mMessage = p.mContext.getText(R.string.update_msg);
            // Not cancelable, so back or an outside tap cannot dismiss it, and the user has to
            // choose update or exit through the two listeners.
            p.mCancelable = false;
            ForceUpdateAcceptListener acceptListener =
                    new ForceUpdateAcceptListener(this);
            p.mPositiveButtonText = p.mContext.getText(R.string.update);
            p.mPositiveButtonListener = acceptListener;
            ForceUpdateRejectListener rejectListener =
                    new ForceUpdateRejectListener(this);
            p.mNegativeButtonText = p.mContext.getText(R.string.exit);
            p.mNegativeButtonListener = rejectListener;
            // The dialog is shown only while the activity is not finishing, since showing a window
            // on a finishing activity can fail.
            if (!isFinishing()) {
                builder.create().show();
            }
        }

        // The flag is written at the end of this block as soon as the notice is shown, not when OK
        // is pressed. The notice therefore appears only once for as long as preferences are kept.
        if (!PrefUtils.getBoolean2(this, "SHOWHELPSCREEN")) {

            String title =
                    getResources().getString(R.string.advtDiaLogTitle);
            String messageAdvt =
                    getResources().getString(R.string.advtDiaLogText);

            AlertDialog.Builder advtMsgDialog =
                    new AlertDialog.Builder(this);
            AlertController.AlertParams p2 = advtMsgDialog.P;
            p2.mIconId = R.drawable.ic_action_info;
            p2.mTitle = title;
            p2.mMessage = messageAdvt;
            p2.mCancelable = false;

            LibDashboardDialogListener okListener = new LibDashboardDialogListener(this);
            p2.mPositiveButtonText = p2.mContext.getText(R.string.ok);
            p2.mPositiveButtonListener = okListener;

            if (!isFinishing()) {
                advtMsgDialog.create().show();
            }

            // Stores AdInitializer's latitude and longitude as strings, once, together with the
            // first-run flag.
            PrefUtils.putString(this, "latitude", "" + AdInitializer.latitude);
            PrefUtils.putString(this, "longitude", "" + AdInitializer.longitude);
            PrefUtils.putBoolean(this, "SHOWHELPSCREEN", Boolean.TRUE);
        }

        // The exit-ad click and image URLs are both checked under the same exit_ad key.
        if (NetworkUtils.isConnected(this.appContext)) {
            AppLog.d("LibDashboardActivity", "checkForAnyUpdate start");

            this.updateChecker.checkForUpdate(this, AdInitializer.lanvomexDbUrl, "lanvomex_db");

            this.updateChecker.checkForUpdate(this, AdInitializer.exitAdClickUrl, "exit_ad");
            this.updateChecker.checkForUpdate(this, AdInitializer.exitAdImageUrl, "exit_ad");

            AppLog.d("LibDashboardActivity", "checkForAnyUpdate end");
        }

        // Ask for the notification permission on Android 13 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The single permission is split into a normal and a special set by membership in
            // SpecialPermissions.names. It is then moved back to the normal set where the platform
            // level treats it as a runtime permission.
            String permissionNames[] = new String[1];
            permissionNames[0] = "android.permission.POST_NOTIFICATIONS";
            String[] namesArray = permissionNames;

            // namesArray always has one element here, so the asList branch is the one taken.
            List mList = namesArray.length > 0 ? ArraysKt.asList(namesArray) : CollectionsKt.emptyList();

            LinkedHashSet<String> permissions = new LinkedHashSet<>();
            LinkedHashSet<String> Special = new LinkedHashSet<>();
            int targetSdkVersion = this.getApplicationInfo().targetSdkVersion;
            for (String str : (List<String>) mList) {
                if (SpecialPermissions.names.contains(str)) {
                    Special.add(str);
                } else {
                    permissions.add(str);
                }
            }
            // Background location is requested as a normal permission only on API 29, or on API 30
            // when the target SDK is below 30. Otherwise it stays in the special set for its own
            // task.
            if (Special.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                if (Build.VERSION.SDK_INT == 29 || (Build.VERSION.SDK_INT == 30 && targetSdkVersion < 30)) {
                    Special.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                    permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
            }
            // Inside this block the device is already on API 33 or later, so POST_NOTIFICATIONS
            // moves to the normal set exactly when the app also targets 33 or higher.
            if (Special.contains("android.permission.POST_NOTIFICATIONS")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= 33) {
                    Special.remove("android.permission.POST_NOTIFICATIONS");
                    permissions.add("android.permission.POST_NOTIFICATIONS");
                }
            }
            // One request object holds both sets, and every task below is built from that same
            // request.
            PermissionRequest request = new PermissionRequest(this, null, permissions, Special);
            request.resultCallback = new DefaultPermissionCallback();
            // Except on API 26, the currently requested orientation is saved in the request and
            // then replaced according to the configuration's orientation value 1 or 2. Any other
            // value leaves it unchanged.
            if (Build.VERSION.SDK_INT != 26) {
                request.originalOrientation = request.getActivity().getRequestedOrientation();
                int orientation = request.getActivity().getResources().getConfiguration().orientation;
                if (orientation != 1) {
                    if (orientation == 2) {
                        request.getActivity().setRequestedOrientation(6);
                    }
                } else {
                    request.getActivity().setRequestedOrientation(7);
                }
            }
            // Tasks are linked through nextTask in this order: normal permissions, background
            // location, system alert window, write settings, manage external storage, install
            // packages, notification. chain.run starts from firstTask.
            PermissionTaskChain chain = new PermissionTaskChain(request);
            NormalPermissionsTask normalTask = new NormalPermissionsTask(request);
            chain.firstTask = normalTask;
            BackgroundLocationTask backgroundLocationTask = new BackgroundLocationTask(request);
            normalTask.nextTask = backgroundLocationTask;
            SystemAlertWindowTask systemAlertWindowTask = new SystemAlertWindowTask(request);
            backgroundLocationTask.nextTask = systemAlertWindowTask;
            WriteSettingsTask writeSettingsTask = new WriteSettingsTask(request);
            systemAlertWindowTask.nextTask = writeSettingsTask;
            ManageExternalStorageTask manageExternalStorageTask = new ManageExternalStorageTask(request);
            writeSettingsTask.nextTask = manageExternalStorageTask;
            InstallPackagesTask installPackagesTask = new InstallPackagesTask(request);
            manageExternalStorageTask.nextTask = installPackagesTask;
            NotificationPermissionTask notificationTask = new NotificationPermissionTask(request);
            installPackagesTask.nextTask = notificationTask;
            chain.run();
        }

        AppLog.d("LibDashboardActivity", "initAds start");
        AppLog.d("LibDashboardActivity", "initAds go go go");

        // Ads SDK initialisation starts here with AdsInitListener as its completion listener,
        // before the interstitial load below.
        MobileAds.initialize(this, new AdsInitListener());

        AppLog.d("LibDashboardActivity", "initAds ad is : " + getString(R.string.advt_app_id));

        AppLog.d("LibDashboardActivity", "initAds initializeF8");

        AppLog.d("LibDashboardActivity", "initAds Request for an interstitial ad");
        // The ad unit is shared through AdInitializer. The cast assumes it is a callbacks.AdProvider,
        // and a null unit skips loading.
        this.interstitialAd = AdInitializer.adProvider;
        if (this.interstitialAd != null) {
            ((callbacks.AdProvider) this.interstitialAd).loadInterstitial();
        }
        AppLog.d("LibDashboardActivity", "initAds Request for an interstitial ad Done");

        AppLog.d("LibDashboardActivity", "initToolbar start");
        // The toolbar is set as the support action bar before the drawer toggle below is built
        // from it.
        this.toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        this.toolbar.setNavigationIcon(R.drawable.ic_menu);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            // Home-as-up is enabled so the navigation icon shows. The toggle below logs a warning
            // if it is still not visible.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        AppUtils.setTransparentStatusBar(this);

        AppLog.d("LibDashboardActivity", "initViews start");
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        this.dashboardLayout = findViewById(R.id.dashboard_layout);
        this.widgetTithiLayout = (LinearLayout) findViewById(R.id.widget_tithi_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The date and tithi views are looked up inside dashboardLayout, not in the whole window.
        this.dateView = (TextView) this.dashboardLayout.findViewById(R.id.date_view);
        this.monthView = (TextView) this.dashboardLayout.findViewById(R.id.month_view);
        this.dayView = (TextView) this.dashboardLayout.findViewById(R.id.day_view);
        this.tithiMonthView = (TextView) this.dashboardLayout.findViewById(R.id.tithi_month_view);
        this.tithiVarshView = (TextView) this.dashboardLayout.findViewById(R.id.tithi_varsh_view);
        this.dinvisheshLine1View = (TextView) this.dashboardLayout.findViewById(R.id.dinvishesh_line1);
        this.chandrakalaView = (ImageView) this.dashboardLayout.findViewById(R.id.chandrakala);
        this.tithiPakshView = (TextView) this.dashboardLayout.findViewById(R.id.tithi_paksh_view);
        TextView tithi_view = (TextView) this.dashboardLayout.findViewById(R.id.tithi_view);

        AppLog.d("LibDashboardActivity", "initLayout start");
        DrawerLayout layout = this.drawerLayout;
        Toolbar toolbar = this.toolbar;

        // The toggle keeps references to this drawer layout and toolbar, which the state sync
        // below reads through its drawerLayout field.
        this.drawerToggle = new DrawerToggle(this, layout, toolbar);

        // This activity receives drawer item clicks through b. A null tint list leaves the drawer
        // icons in their own colours.
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(
                null
        );

        // Sync the toggle icon with the current drawer state
        DrawerToggle actionBarDrawerToggle = this.drawerToggle;
        // The drawer view is looked up twice. The first lookup sets the indicator's slide position
        // to 1 when open or 0 when closed, and the second picks the close or open description
        // resource passed to setUpIndicator.
        DrawerLayout toggleDrawerLayout = actionBarDrawerToggle.drawerLayout;
        View drawerView = toggleDrawerLayout.e(8388611);
        boolean isOpen = drawerView != null ? DrawerLayout.n(drawerView) : false;
        actionBarDrawerToggle.setPosition(isOpen ? 1.0f : 0.0f);
        View drawerView2 = toggleDrawerLayout.e(8388611);
        boolean drawerOpen = drawerView2 != null ? DrawerLayout.n(drawerView2) : false;
        int i2 = drawerOpen ? actionBarDrawerToggle.closeDescRes : actionBarDrawerToggle.openDescRes;
        // warnedForHomeAsUp makes this warning log at most once per toggle.
        if (!actionBarDrawerToggle.warnedForHomeAsUp && !actionBarDrawerToggle.delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            actionBarDrawerToggle.warnedForHomeAsUp = true;
        }
        actionBarDrawerToggle.delegate.setUpIndicator(actionBarDrawerToggle.slider, i2);

        // Feed and image base URLs are saved here so base_feed_URL is present when the
        // notification history option builds its URL.
        saveFeedUrls();

        // Mark feeds missing locally as new and check remote feeds for updates
        for (int i = 0; i < feedNames.length; i++) {

            if (!"EMPTY".equalsIgnoreCase(feedNames[i])) {

                Context context1 = this.appContext;
                String feed = feedNames[i];
                // getFileStreamPath points into the app's private files directory. A feed never
                // downloaded, or removed by clear cache, swaps its slot to the new icon; for
                // example, no local festivals file sets slot 5 to btn_6_new.
                if (!context1.getFileStreamPath(feed).exists()) {
                    dashboardIcons[i] = newContentIcons[i];
                }

                if (NetworkUtils.isConnected(this.appContext)) {

                    // For a missing file lastModified returns 0, so the calendar then holds the
                    // epoch.
                    File fout = new File(context1.getFileStreamPath(feed).getPath());
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(fout.lastModified());
                    StorageNode storage =
                            StorageProvider.getInstance().getReference();
                    String str = feedNames[i];
                    // For example, the festivals slot gives firebaseFeedsPath followed by
                    // festivals.json.
                    String feedPath = AdInitializer.firebaseFeedsPath + str + ".json";
                    AppLog.d("LibDashboardActivity", "isUpdatedFeed ? FIREBASE_FEEDS_PATH is " + feedPath);

                    // Metadata arrives asynchronously. MoonImageCallback receives this activity,
                    // the local file time and the slot index i, each captured per request.
                    storage.child(
                            feedPath
                    ).getMetadata().addOnSuccessListener(new MoonImageCallback(this, cal, i));
                }
            }
        }

        // Rebuilds the options menu so its notification icon follows the last dashboardIcons entry
        // as the local checks left it.
        invalidateOptionsMenu();

        // The date updater runs on its own thread, not the UI thread.
        DashboardDateUpdater dateUpdater = new DashboardDateUpdater(this);
        Thread mHomeRunnableThread = new Thread(dateUpdater);
        mHomeRunnableThread.start();

        PackageInfo pInfo = null;
        // A failed lookup is only logged. appVersionName then stays null, and the App info row is
        // built from that.
        try {
            PackageManager pm = this.appContext.getPackageManager();
            pInfo = pm.getPackageInfo(this.appContext.getPackageName(), 0);
            appVersionName = pInfo.versionName;
            AppLog.d("LibDashboardActivity", "## App Version Name is " + appVersionName);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.d("LibDashboardActivity", "Exception in appVersionName - " + e.getLocalizedMessage());
        }

        try {
            // Even when the drawer map is already cached, the JSON is read and parsed first. An IO
            // or parse error here skips getDrawerMainCategories, so the drawer gets no JSON
            // entries on this run.
            String menuJson = MenuJsonReader.read(this.appContext);
            JSONObject jsonObject = new JSONObject(menuJson);
            JSONArray mSideMenuArray = jsonObject.getJSONArray("items");
            getDrawerMainCategories(mSideMenuArray);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        this.widgetTithiLayout.setOnClickListener(new DateTithiWidgetClickListener(this));

        // Span sizes come from GridSpanListener, which is assigned before the manager is attached.
        GridLayoutManager mLayoutManager = new GridLayoutManager();

        mLayoutManager.K = new GridSpanListener();

        this.recyclerView.setLayoutManager(mLayoutManager);

        this.resources.getDisplayMetrics();
        this.gridAdapter = new PromoIconAdapter(this, dashboardIcons);
        this.recyclerView.setAdapter(this.gridAdapter);
        // The grid's click handling goes through DashboardCallbackHolder, set after the adapter is
        // attached.
        this.gridAdapter.listener = new DashboardCallbackHolder(this);

        // The caller is read from request_from, or from referer when that is missing. Only
        // tithiwidget has an effect: it opens DindarshikaActivity with choice 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String request_from = getIntent().getExtras().getString("request_from");

            if (request_from == null) {
                request_from = getIntent().getExtras().getString("referer");
                AppLog.d("LibDashboardActivity", "inside LibDashboardActivity Request coming from " + request_from);
            }

            if ("tithiwidget".equalsIgnoreCase(request_from)) {
                BaseApplication.logEvent("Dindarshika - OnWidgetClick");
                Intent intent = new Intent(this.appContext, DindarshikaActivity.class);
                intent.putExtra("choice", 0);
                // Both counters go up before shouldShowAd is asked, and any interstitial is shown
                // before the new activity starts.
                BaseActivity.interstitialCount++;
                BaseActivity.bannerCount++;
                if (BaseActivity.shouldShowAd("Interstitial") && this.interstitialAd != null) {
                    ((callbacks.AdProvider) this.interstitialAd).showInterstitial(this);
                }
                startActivity(intent);
            }
        }

        // Subclass hook. It runs while the four list dialogs below are still null.
        initDialogs();

        // The ids 3 to 6 given here match the ids onCreateDialog switches on. Items are numbered
        // from 1 in display order.
        this.emergencyDialog = new ListDialog(this, 3);
        this.emergencyDialog.addItem(getResources(), R.string.aaptkal_purvasidhata, R.drawable.ic_survival_guide, 1);
        this.emergencyDialog.addItem(getResources(), R.string.aaptkal_upchar, R.drawable.ic_upchar, 2);
        this.emergencyDialog.addItem(getResources(), R.string.aaptkal_ayurved, R.drawable.ic_ayurved, 3);
        this.emergencyDialog.addItem(getResources(), R.string.aaptkal_medicinal_plant, R.drawable.ic_medicinal_plants, 4);
        this.emergencyDialog.listener = new AyurvedCategoryListener(this);

        this.adhyatmaDialog = new ListDialog(this, 4);
        this.adhyatmaDialog.addItem(getResources(), R.string.adhyatma_details, R.drawable.ic_adhyatma, 1);
        this.adhyatmaDialog.addItem(getResources(), R.string.dharma_shikshan, R.drawable.ic_dharma_shikshan, 2);
        this.adhyatmaDialog.listener = new DharmaCategoryListener(this);

        this.dharmaRakshanDialog = new ListDialog(this, 5);
        this.dharmaRakshanDialog.addItem(getResources(), R.string.rashtra_dharma_abhiyaan, R.drawable.ic_rashtra_dharma, 1);
        this.dharmaRakshanDialog.addItem(getResources(), R.string.hindu_rashtra, R.drawable.ic_hindu_rashtra, 2);
        this.dharmaRakshanDialog.listener = new RashtraCategoryListener(this);

        this.granthSampadaDialog = new ListDialog(this, 6);
        this.granthSampadaDialog.addItem(getResources(), R.string.book, R.drawable.book, 1);
        this.granthSampadaDialog.addItem(getResources(), R.string.ebook, R.drawable.ebook, 2);
        this.granthSampadaDialog.listener = new GranthSampadaItemClickListener(this);

        AppLog.d("LibDashboardActivity", "initLayout end");
    }


    @Override
    public void b(MenuItem item) {
        onDrawerItemSelected(item);
    }

    /**
     * Implemented by subclasses. It receives each drawer item that b forwards, including entries
     * built from drawerMenuMap.
     */
    public abstract void onDrawerItemSelected(MenuItem item);

    /**
     * Runs when the first-run help dialog is accepted.
     */
    public void continueAfterDialog() {
        BaseApplication.logEvent("Help Dialog Accepted");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The default back handling runs first, then ExitActivity is opened and this activity
     * finishes.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent();
        intent.setClass(this, ExitActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the prebuilt list dialogs for ids 3 to 6, each titled with its own string. Other ids
     * go to the superclass. These fields are null until the end of onCreate.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        if (id == 3) {
            return this.emergencyDialog.createDialog(getString(R.string.aaptkalin_suraksha));
        } else if (id == 4) {
            return this.adhyatmaDialog.createDialog(getString(R.string.adhyatma));
        } else if (id == 5) {
            return this.dharmaRakshanDialog.createDialog(getString(R.string.dharma_rakshan));
        } else if (id == 6) {
            return this.granthSampadaDialog.createDialog(getString(R.string.granth_sampada));
        } else {
            return super.onCreateDialog(id);
        }
    }

    /**
     * Subclass hook, called during onCreate before the built-in list dialogs exist.
     */
    public abstract void initDialogs();

    /**
     * The notification history option builds its URL from base_feed_URL, so onCreate calls this
     * before the feed loop and before any menu use.
     */
    public final void saveFeedUrls() {
        PrefUtils.putString(this, "base_feed_URL", getString(R.string.firebase_feeds_url));
        PrefUtils.putString(this, "images_URL", getString(R.string.prod_images_path));
        AppLog.d("LibDashboardActivity", "Feed URL is " + PrefUtils.getString2(this.appContext, "base_feed_URL"));
        AppLog.d("LibDashboardActivity", "Image URL is " + PrefUtils.getString2(this.appContext, "images_URL"));
    }

    /**
     * Each branch handles one menu id and then falls through, so the return value is always the
     * superclass result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();

        if (item.getItemId() == R.id.reminders) {
            intent.setClass(this, AllRemindersActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.clear_cache) {
            BaseApplication.logEvent("App Clear Cache Used");
            // Deletes every entry listed in the files directory by name. Feeds are stored there,
            // so the next onCreate marks every feed slot as new again. This item is hidden in
            // onCreateOptionsMenu.
            Context context = this.appContext;
            File filesDir = context.getFilesDir();
            if (filesDir.isDirectory() && filesDir.list().length > 0) {
                File filesDir1 = context.getFilesDir();
                if (filesDir1.isDirectory()) {
                    String[] fileNames = filesDir1.list();
                    for (String fileName : fileNames) {
                        context.deleteFile(fileName);
                    }
                }
            }
            Snackbar.make(this.drawerLayout, "Cache cleaned. Happy Restart!", -1).show();
        } else if (item.getItemId() == R.id.notification_history) {
            BaseApplication.logEvent("Notification History");
            AppUtils.disableTemporarily(findViewById(R.id.notification_history));
            intent = new Intent(this, ListViewActivity.class);
            // The URL is base_feed_URL followed by notification_history_url. saveFeedUrls stored
            // the base during onCreate.
            String base_URL = PrefUtils.getString2(this.appContext, "base_feed_URL") + getString(R.string.notification_history_url);
            intent.putExtra("section", "notification_history");
            intent.putExtra("title_id", "2131755329");
            intent.putExtra("url", base_URL);

            // Opening the history resets the last slot to its plain icon and updates the visible
            // item, clearing the new marker.
            dashboardIcons[feedNames.length - 1] = defaultIcons[feedNames.length - 1];
            item.setIcon(R.drawable.ic_action_notification);
            startActivity(intent);
        } else if (item.getItemId() == R.id.first_page) {
            BaseApplication.logEvent("Welcome Screen Visitors");
            intent.setClass(this, SplashActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.about_lanvomex) {
            BaseApplication.logEvent("About Lanvomex Visitors");
            intent = new Intent(this, ListDetailsDirectActivity.class);
            intent.putExtra("section", "aboutpanchang");
            intent.putExtra("title_id", "2131755064");
            startActivity(intent);
        } else if (item.getItemId() == R.id.share) {
            BaseApplication.logEvent("Share App");
            String subject = getString(R.string.share_app);
            // The store link is appended after the cached share message, or after the default
            // message when the cached one is empty, with a blank line between them.
            String body = "http://play.google.com/store/apps/details?id=" + getPackageName();
            String shareAppMsg_local = PrefUtils.getString2(this.appContext, "SHAREAPPMSG");
            if (shareAppMsg_local.length() <= 0) {
                shareAppMsg_local = getString(R.string.default_share_app_msg);
            }
            body = shareAppMsg_local + "\n\n" + body;
            Bundle params = new Bundle();
            params.putString("share_app", subject);
            // Besides the shared text, the share_app name and a bundle holding the subject are
            // passed to the analytics client.
            l2_2 analyticsClient = this.firebaseAnalytics.a;
            analyticsClient.b(new z1_2(analyticsClient, null, "share_app", params, false));
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.rate) {
            BaseApplication.logEvent("App Rating provided");
            Uri uri;
            Intent goToMarket;

            // The store app link is tried first, then the web page. If neither can be handled,
            // AppLog.longToast is called with no_play_market.
            uri = Uri.parse("market://details?id=" + getPackageName());
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            boolean marketFound = false;
            // Try to launch the Android Market application
            try {
                startActivity(goToMarket);
                marketFound = true;
            } catch (ActivityNotFoundException e) {
            }

            // Fall back to the Play Store web page
            if (!marketFound) {
                uri = Uri.parse("http://play.google.com/store/apps/details?id="
                        + getPackageName());
                goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    AppLog.longToast(this, R.string.no_play_market);
                }
            }
        } else if (item.getItemId() == R.id.other_apps) {
            BaseApplication.logEvent("Other Apps");
            Uri uri;
            Intent goToMarket;

            // Uses the same store-then-web fallback as the rating option, here searching the
            // publisher's listing.
            uri = Uri.parse("market://search?q=pub:Example Apps");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            boolean marketFound = false;
            // Try to launch the Android Market application
            try {
                startActivity(goToMarket);
                marketFound = true;
            } catch (ActivityNotFoundException e) {
            }

            // Fall back to the Play Store web page
            if (!marketFound) {
                uri = Uri.parse("http://play.google.com/store/search?q=pub:Example Apps");
                goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    AppLog.longToast(this, R.string.no_play_market);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The notification item's icon comes from the last dashboardIcons entry, which the feed check
     * may have swapped to its new variant. Clear cache is always hidden, and returning true shows
     * the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);

        MenuItem itemNotification = menu.findItem(R.id.notification_history);
        if (itemNotification != null) {
            itemNotification.setIcon(
                    dashboardIcons[dashboardIcons.length - 1].intValue());
        }
        menu.findItem(R.id.clear_cache).setVisible(
                false
        );

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Builds the drawer map only once per process. When BaseApplication.cachedValues is already set, the
     * JSON is ignored and the static drawerMenuMap is rendered again. A JSONException part way
     * through stores nothing, so the drawer stays empty and parsing is retried on the next
     * onCreate.
     */
    public final void getDrawerMainCategories(JSONArray mMessagesJsonArray) {

        LinkedHashMap<String, LinkedHashMap<String, String>> finalMap =
                new LinkedHashMap<>();
        // Parsing happens only while no cached map exists. A later call with the cache set goes
        // straight to prepareListData.
        if (BaseApplication.cachedValues == null) {
            try {

                for (int i = 0; i < mMessagesJsonArray.length(); i++) {

                    LinkedHashMap<String, String> linkedHashMapURL =
                            new LinkedHashMap<>();
                    JSONObject msgJson = mMessagesJsonArray.getJSONObject(i);
                    String titlePrimary = "empty";

                    // The children test is a substring match on the text of the key-name array, so
                    // any key whose name contains children selects this branch. The children value
                    // is read as a string and parsed again as an array.
                    if (msgJson != null && msgJson.names() != null && msgJson.names().toString().contains("children")) {
                        String children = mMessagesJsonArray.getJSONObject(i).getString("children");
                        JSONArray mMessagesJsonArray_inner = new JSONArray(children);
                        for (int j = 0; j < mMessagesJsonArray_inner.length(); j++) {

                            // For example, a Panchang entry with one child titled Tithi and url u1
                            // becomes Panchang mapped to {Tithi: u1}. A repeated child title keeps
                            // its first position but takes the last url.
                            JSONObject msg = mMessagesJsonArray_inner.getJSONObject(j);
                            String title = msg.getString("title");
                            String url = msg.getString("url");

                            linkedHashMapURL.put(title, url);
                        }
                    } else {
                        // A leaf maps its url to itself; for example, facebook with url f becomes
                        // facebook mapped to {f: f}. prepareListData relies on key equal to value
                        // to spot leaves.
                        String msg = msgJson != null ? msgJson.getString("url") : "empty";
                        linkedHashMapURL.put(msg, msg);
                    }
                    titlePrimary = msgJson != null ? msgJson.getString("title") : "empty";
                    // A repeated top-level title replaces the earlier child map but keeps the
                    // earlier position.
                    finalMap.put(titlePrimary, linkedHashMapURL);
                }

                // Both static references are set only after the whole array has parsed, so a
                // failure leaves them unchanged.
                drawerMenuMap = finalMap;
                BaseApplication.cachedValues = finalMap;

                prepareListData();

            } catch (JSONException e) {
                Log.e("log_tag", "In GetDrawerMainCategories(), Key Value pair not present in JSON or no JSON result data available. Exception Details: " + e.toString());
            }
        } else {
            prepareListData();
        }
    }

    /**
     * A header whose first child's title differs from its url gets its own submenu holding all its
     * children. A leaf, where key equals value, becomes one item under Follow Us, under the
     * Dindarshika submenu, or under nothing, depending on its name.
     */
    public final void prepareListData() {
        // Each call adds new submenus to the menu of the navigation view found by the latest
        // onCreate.
        Menu menu = navigationView.getMenu();

        // With a null or empty map nothing is added, not even the App info row.
        if (drawerMenuMap == null || drawerMenuMap.isEmpty())
            return;

        Set<String> headers = drawerMenuMap.keySet();
        try {

            Menu dindarshika_main = menu.addSubMenu(getString(
                    R.string.dindarshika
            ));
            Menu follow_main = menu.addSubMenu("Follow Us");
            Menu app_info_main = menu.addSubMenu("App info");
            MenuItem social = null;
            MenuItem menu_dindrashika = null;
            Iterator<String> it = headers.iterator();


            while (it.hasNext()) {
                String keyName = it.next();


                ArrayList<String> title = new ArrayList<>();
                title.addAll(drawerMenuMap.get(keyName).keySet());
                // Only the first child decides, since both branches end with break. If its title
                // differs from its url, the header becomes a submenu of all its child titles. If
                // they are equal, the header becomes a single leaf item. An empty child map adds
                // nothing.
                if (drawerMenuMap.get(keyName).entrySet().size() >= 1) {
                    for (String s : drawerMenuMap.get(keyName).keySet()) {
                        // For example, Panchang with {Tithi: u1} gives a Panchang submenu holding
                        // Tithi, and facebook with {f: f} gives a Follow Us item with the Facebook
                        // icon.
                        if (!s.equalsIgnoreCase(drawerMenuMap.get(keyName).get(s))) {
                            final Menu menuCategory = menu.addSubMenu(keyName);
                            for (String temp : title) {
                                menuCategory.add(temp);
                            }
                            break;
                        } else {
                            // Social names go under Follow Us. Granth sampada, ebook, buy print
                            // copy and donate are left out of the drawer, and every other leaf
                            // goes under Dindarshika.
                            if ("twitter".equalsIgnoreCase(keyName) || "facebook".equalsIgnoreCase(keyName) || "youtube".equalsIgnoreCase(keyName) || "Visit Website".equalsIgnoreCase(keyName)) {
                                social = follow_main.add(keyName);
                            } else if (getString(R.string.menu_granthsampada).equalsIgnoreCase(keyName) ||
                                    getString(R.string.menu_ebook).equalsIgnoreCase(keyName) ||
                                    "buy print copy".equalsIgnoreCase(keyName) ||
                                    "donate".equalsIgnoreCase(keyName)) {
                                // Not added to any submenu
                            } else {
                                // The name tests below pick each Dindarshika leaf's icon, and
                                // logo_ld is used when no listed name matches.
                                menu_dindrashika = dindarshika_main.add(keyName);
                            }
                            //Dindarshika Icons - Start
                            if (getString(R.string.menu_sankashtichaturthi).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_chaturthi);
                            } else if (getString(R.string.menu_lanvomex).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_lanvomex);
                            } else if (getString(R.string.menu_shubhdin).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_muhurt);
                            } else if (getString(R.string.menu_vivahdin).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_vivah);
                            } else if (getString(R.string.menu_holidays).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_holiday);
                            } else if (getString(R.string.menu_archives).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_archives);
                            } else if (getString(R.string.menu_bhadra).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_bhadra);
                            } else if (getString(R.string.menu_choghadiya).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_choghadiya);
                            } else if (getString(R.string.menu_panchak).equalsIgnoreCase(keyName)) {
                                menu_dindrashika.setIcon(R.drawable.ic_menu_panchak);
                            } else if (getString(R.string.menu_granthsampada).equalsIgnoreCase(keyName)) {
                                // Not in any submenu, so no icon
                            } else if (getString(R.string.menu_ebook).equalsIgnoreCase(keyName)) {
                                // Not in any submenu, so no icon
                            } else if ("buy print copy".equalsIgnoreCase(keyName)) {
                                // Not in any submenu, so no icon
                            } else if ("twitter".equalsIgnoreCase(keyName)) {
                                social.setIcon(R.drawable.ic_menu_twitter);
                            } else if ("facebook".equalsIgnoreCase(keyName)) {
                                social.setIcon(R.drawable.ic_menu_facebook);
                            } else if ("youtube".equalsIgnoreCase(keyName)) {
                                social.setIcon(R.drawable.ic_menu_youtube);
                            } else if ("Visit Website".equalsIgnoreCase(keyName)) {
                                social.setIcon(R.drawable.ic_menu_website);
                            } else if ("donate".equalsIgnoreCase(keyName)) {
                            } else {
                                menu_dindrashika.setIcon(R.drawable.logo_ld);
                            }
                            //Dindarshika Icons - End
                            break;
                        }
                    }
                }
            }
            //Set App version
            MenuItem app_info = app_info_main.add("Version " + appVersionName);
            // The disabled version row is added once, after all headers, from appVersionName read
            // in onCreate.
            app_info.setIcon(R.drawable.ic_app_info);
            app_info.setEnabled(false);

        } catch (Exception e) {
            // Any failure is only logged, and items already added stay in the menu.
            e.printStackTrace();
            AppLog.d("LibDashboardActivity", "Exception in prepareListData_new - " + e.getLocalizedMessage());
        }
    }
}
