/*
 * Shows the lanvomex for the intent's date in a LanvomexInfoFragment and drives the same location
 * flow as the bottom-navigation screen. On first launch a one-time consent dialog appears; on
 * later launches checkLocationPermission runs at once. Permission answers for request code 99 come
 * back through onRequestPermissionsResult and re-enter checkLocationPermission. A fetched location
 * is saved as latitude and longitude strings, and the fragment found by the lanvomex_info_fragment
 * tag is told to update its sun times and tip. No reminder badge is shown and no date is written
 * to preferences here.
 */
package lanvomex.common.activities;

import app.lanvomex.ui.BaseActivity;
import app.lanvomex.ui.LanvomexInfoDialogListener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lanvomex.AppLog;

import app.lanvomex.ui2.LanvomexInfoFragment;

import gujarati.panchang.calendar.R;

import app.lanvomex.LocationFetcher;
import app.lanvomex.PrefUtils;
import app.lanvomex.AppUtils;
import app.core.AdInitializer;
import app.core.BaseApplication;
import geo.OnLastLocationListener;

/**
 * Lanvomex screen for one date, without bottom navigation or a reminder badge. The fragment is
 * added under the tag that the location callback looks up.
 */
public class LanvomexInfoActivity extends BaseActivity {
    public static final int defaultValue = 0;

    /**
     * Dynamically request location permission from user
     */
    public void checkLocationPermission(Activity activity) {
        // The application context serves the permission checks and preference writes; the location
        // request and toast use this activity, and only the permission request uses the passed
        // activity.
        Context context = BaseApplication.getAppContext();
        final String TAG = "LanvomexInfoActivity";
        boolean isLocPerGranted = false;

        // Holding only one of the two location permissions counts as not granted, which leads to a
        // request for both.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            isLocPerGranted = true;
        }
        if (isLocPerGranted) {
            AppLog.d(TAG, "Location Permission granted already!!");
            boolean isLocationEnabled = AppUtils.isLocationEnabled(context);
            AppLog.d(TAG, "inside LanvomexInfoActivity isLocationEnabled?  " + isLocationEnabled);
            // The last known location is fetched asynchronously, so onLocation can run well after
            // onCreate has finished.
            if (isLocationEnabled) {
                new LocationFetcher()
                        .requestLastLocation(this, new OnLastLocationListener() {
                            @Override
                            public void onLocation(Location location) {
                                AppLog.d(TAG, "onReceiveLastLocation Location= " + location);
                                // When no last location is available the callback stores nothing
                                // and the fragment keeps its current values.
                                if (location != null) {
                                    double latitude = location.getLatitude();
                                    double longitude = location.getLongitude();

                                    // Each coordinate is stored as its decimal string form, so a
                                    // longitude of 72.57 becomes the text 72.57 under the key
                                    // longitude.
                                    PrefUtils
                                            .putString(
                                                    context,
                                                    "latitude",
                                                    latitude + ""
                                            );
                                    PrefUtils
                                            .putString(
                                                    context,
                                                    "longitude",
                                                    longitude + ""
                                            );

                                    AppLog.d(TAG, "User Location Latitude=" + latitude);
                                    AppLog.d(TAG, "User Location Longitude= " + longitude);
                                    LanvomexInfoFragment fragment = (LanvomexInfoFragment) getSupportFragmentManager()
                                            .findFragmentByTag("lanvomex_info_fragment");

                                    // The refresh is skipped unless a fragment with that tag is
                                    // attached and its rootView is set.
                                    if (fragment != null && fragment.rootView != null) {
                                        fragment.updateSunTimes();
                                        fragment.showLanvomexTip();
                                    }
                                }
                            }
                        });

            } else if (!isLocationEnabled) {
                // With location services off, the toast is shown only when both stored coordinate
                // strings equal AdInitializer's latitude and longitude turned to strings.
                boolean notChanged =
                        ((AdInitializer.latitude + "")
                                .equalsIgnoreCase(PrefUtils.getString2(context, "latitude")))
                                &&
                                ((AdInitializer.longitude + "")
                                        .equalsIgnoreCase(PrefUtils.getString2(context, "longitude")));
                if (notChanged) {
                    AppLog.d(TAG, "Please enable your device location");
                    AppLog.longToast(this, "Please enable your device location");
                }
            }
        } else {
            AppLog.d(TAG, "Location Permission requesting from user... ");
            AppLog.d(TAG, "RequestPermissions dialog shown to user...");
            // Code 99 ties this request to the matching case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 99);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanvomex_info_activity);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        AppUtils.setTransparentStatusBar(this);

        Bundle bundle = getIntent().getExtras();
        String event = bundle != null ? bundle.getString("EVENT_KEY") : null;
        // A missing key makes getInt return 0, so these are null only when the intent carries no
        // extras at all.
        Integer year = bundle != null ? bundle.getInt("selected_year") : null;
        Integer month = bundle != null ? bundle.getInt("selected_month") : null;
        Integer date = bundle != null ? bundle.getInt("selected_date") : null;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Runs on every creation, including after a configuration change, so any restored fragment
        // is replaced by a new one for the intent's date.
        LanvomexInfoFragment lanvomexInfoFragment = LanvomexInfoFragment.newInstance(date, month, year);
        // The tag "lanvomex_info_fragment" must stay in step with the lookup inside
        // checkLocationPermission.
        fragmentTransaction.replace(R.id.container, lanvomexInfoFragment, "lanvomex_info_fragment");

        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // though such a transaction is lost if the activity is later restored from that state.
        fragmentTransaction.commitAllowingStateLoss();

        final String DEV_TAG = "LanvomexInfoActivity";
        final String locationKey = AdInitializer.locationKey;
        // Whether the consent dialog has been shown before, read from the preference named by
        // AdInitializer.locationKey.
        final boolean locConsentShownPref = PrefUtils.getBoolean2(this, locationKey);

        AppLog.d(DEV_TAG, "locConsentShownPref is" + locConsentShownPref);
        if (!locConsentShownPref) {
            AppLog.d(DEV_TAG, "inside if locConsentShownPref for first time");
            String locDiaLogTitle = getResources().getString(R.string.locDiaLogTitle);
            String locDiaLogText = getResources().getString(R.string.locDiaLogText);
            // Not cancelable, so the dialog stays until the Allow button passes control to
            // LanvomexInfoDialogListener.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_action_info)
                    .setTitle(locDiaLogTitle)
                    .setMessage(locDiaLogText)
                    .setCancelable(false)
                    .setPositiveButton(R.string.allow, new LanvomexInfoDialogListener(this))
                    .show();

            // Written right after show() returns, which is before the user presses anything, so
            // the dialog appears on only one launch.
            PrefUtils.putBoolean(this, locationKey, true);
        } else if (locConsentShownPref) {
            AppLog.d(DEV_TAG, "inside else locConsentShownPref for subsequent time");
            checkLocationPermission(this);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow in the toolbar behaves like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[]
            grantResults) {
        final String DEV_TAG = "LanvomexInfoActivity";
        switch (requestCode) {
            case 99: {
                // Only grantResults[0], the coarse permission in request order, is checked before
                // the full recheck of both permissions.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    AppLog.d(DEV_TAG, "Permission Allowed");
                    checkLocationPermission(this);
                } else {
                    AppLog.d(DEV_TAG, "Permission Denied");
                }
                return;
            }
        }
    }
}
