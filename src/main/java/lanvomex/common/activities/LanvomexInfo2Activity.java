/*
 * Shows the lanvomex for the date in the launching intent inside a container fragment, with a
 * bottom navigation bar and a reminder count badge. onCreate saves the intent's year, month and
 * day to preferences and shows a LanvomexInfoFragment under a tag so it can be found later. It
 * then either shows the one-time location consent dialog or goes straight to
 * checkLocationPermission. Permission answers for request code 99 come back through
 * onRequestPermissionsResult, which re-enters checkLocationPermission; a fetched location is
 * stored as latitude and longitude strings and the tagged fragment is told to refresh.
 * updateReminderBadge reads the saved date back and queries the reminder database, once in
 * onCreate and again on every onResume.
 */
package lanvomex.common.activities;

import app.lanvomex.ui.BaseActivity;
import app.lanvomex.ui.BottomNavListener;
import app.lanvomex.ui.LanvomexInfo2DialogListener;
import app.lanvomex.ui.RemindersClickListener;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.lanvomex.AppLog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.lanvomex.ui2.LanvomexInfoFragment;

import gujarati.panchang.calendar.R;

import app.lanvomex.LocationFetcher;
import app.lanvomex.PrefUtils;
import app.lanvomex.AppUtils;
import app.core.AdInitializer;
import app.core.BaseApplication;
import dates.DateUtils;
import geo.OnLastLocationListener;
import android.preference.PreferenceManager;

import lanvomex.common.database.ReminderDatabase;

/**
 * Screen showing the lanvomex for one date passed in the launching intent, with a bottom
 * navigation bar and a badge counting that date's reminders.
 */
public class LanvomexInfo2Activity extends BaseActivity {

    public static final int defaultValue = 0;

    /**
     * Badge text showing how many reminders the saved date has; clicks on it go to the same kind
     * of RemindersClickListener as addAlarm.
     */
    public TextView reminderCount;
    public BottomNavigationView bottomNavigationView;
    public TextView title;
    public ImageView addAlarm;

    /**
     * Dynamically request location permission from user
     */
    public void checkLocationPermission(Activity activity) {
        // Permission checks and preference writes use the application context, while the location
        // request and the toast use this activity and the permission request uses the passed
        // activity.
        Context context = BaseApplication.getAppContext();
        final String TAG = "PanchangInfo2Activity";
        boolean isLocPerGranted = false;

        // Both coarse and fine location must be granted; holding only one counts as not granted
        // and leads to a new request for both.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            isLocPerGranted = true;
        }
        if (isLocPerGranted) {
            AppLog.d(TAG, "Location Permission granted already!!");
            boolean isLocationEnabled = AppUtils.isLocationEnabled(context);
            AppLog.d(TAG, "inside LanvomexInfoActivity isLocationEnabled?  " + isLocationEnabled);
            // With location services on, the last known location is requested asynchronously, so
            // the callback can arrive after onCreate has returned.
            if (isLocationEnabled) {
                new LocationFetcher()
                        .requestLastLocation(this, new OnLastLocationListener() {
                            @Override
                            public void onLocation(Location location) {
                                AppLog.d(TAG, "onReceiveLastLocation Location= " + location);
                                // A null location stores nothing and leaves the fragment as it is.
                                if (location != null) {
                                    double latitude = location.getLatitude();
                                    double longitude = location.getLongitude();

                                    // Coordinates are saved as their decimal string forms under
                                    // the keys latitude and longitude, e.g. a latitude of 23.02 is
                                    // stored as the text 23.02.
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
                                    // Looks up the fragment by the tag "lanvomex_info_fragment".
                                    // The refresh runs only if a fragment with that tag is
                                    // attached and its view field is set, so a callback that
                                    // arrives without a view does nothing.
                                    LanvomexInfoFragment fragment = (LanvomexInfoFragment) getSupportFragmentManager()
                                            .findFragmentByTag("lanvomex_info_fragment");

                                    if (fragment != null && fragment.rootView != null) {
                                        fragment.updateSunTimes();
                                        fragment.showLanvomexTip();
                                    }
                                }
                            }
                        });

            } else if (!isLocationEnabled) {
                // With location services off, the toast appears only when AdInitializer's
                // coordinates, turned to strings, match the stored strings for both keys; if
                // either differs, nothing is shown.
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
            // Request code 99 must match the case in onRequestPermissionsResult, which is where
            // the user's answer arrives.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 99);
        }
    }

    /**
     * Replaces whatever is in R.id.container with the given fragment. Only a LanvomexInfoFragment
     * gets the tag lanvomex_info_fragment that the location callback looks up; other fragments go
     * in untagged, and since no back stack entry is added, the replaced fragment is removed and
     * the lookup then finds nothing.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager()
                        .beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, fragment instanceof LanvomexInfoFragment ? "lanvomex_info_fragment" : null);
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread
        // rather than when this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lanvomex_info_activity2);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_view);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        AppUtils.setTransparentStatusBar(this);

        this.bottomNavigationView = findViewById(R.id.nav_view);
        title = findViewById(R.id.title);
        reminderCount = findViewById(R.id.tv_reminderCount);
        Bundle bundle = getIntent().getExtras();

        // A null tint list makes the bar draw its icons in their own colors instead of tinting
        // them.
        this.bottomNavigationView.setItemIconTintList(null);

        // Bundle.getInt returns 0 for a missing key, so with extras present but no date keys each
        // value is 0; the values are null only when the intent has no extras at all.
        Integer year = bundle != null ? bundle.getInt("selected_year") : null;
        Integer month = bundle != null ? bundle.getInt("selected_month") : null;
        Integer date = bundle != null ? bundle.getInt("selected_date") : null;

        // updateReminderBadge reads these same keys back, so the badge follows the date shown on
        // this screen.
        // After a configuration change the restored fragment (the day shown, or the reminder form
        // with what the user entered) stays, and so does the date it was saved for.
        if (savedInstanceState == null) {
            PrefUtils.putInt(this, "selected_year", year);
            PrefUtils.putInt(this, "selected_month", month);
            PrefUtils.putInt(this, "selected_date", date);

            LanvomexInfoFragment lanvomexInfoFragment = LanvomexInfoFragment.newInstance(date, month, year);
            showFragment(lanvomexInfoFragment);
        }

        // BottomNavListener receives this activity and handles the bar's item selections.
        this.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavListener(this));

        final String DEV_TAG = "PanchangInfo2Activity";
        final String locationKey = AdInitializer.locationKey;
        // Records whether the consent dialog has already been shown, under the key held in
        // AdInitializer.locationKey.
        final boolean locConsentShownPref = PrefUtils.getBoolean2(this, locationKey);

        AppLog.d(DEV_TAG, "locConsentShownPref is" + locConsentShownPref);
        if (!locConsentShownPref) {
            AppLog.d(DEV_TAG, "inside if locConsentShownPref for first time");
            String locDiaLogTitle = getResources().getString(R.string.locDiaLogTitle);
            String locDiaLogText = getResources().getString(R.string.locDiaLogText);
            // The dialog cannot be dismissed by back or an outside touch; its single Allow button
            // hands control to LanvomexInfo2DialogListener.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_action_info)
                    .setTitle(locDiaLogTitle)
                    .setMessage(locDiaLogText)
                    .setCancelable(false)
                    .setPositiveButton(R.string.allow, new LanvomexInfo2DialogListener(this))
                    .show();

            // show() does not wait for the user, so the flag is stored as soon as the dialog
            // appears and later launches skip the dialog whether or not it was answered.
            PrefUtils.putBoolean(this, locationKey, true);
        } else if (locConsentShownPref) {
            AppLog.d(DEV_TAG, "inside else locConsentShownPref for subsequent time");
            // On later launches the permission and location check runs directly, with no dialog.
            checkLocationPermission(this);
        }

        addAlarm = findViewById(R.id.add_alram);
        // The add icon and the badge each get a RemindersClickListener for this activity, so both
        // react to a click in the same way.
        addAlarm.setOnClickListener(new RemindersClickListener(this));

        reminderCount.setOnClickListener(new RemindersClickListener(this));
        // The first badge query runs here, after the date keys have been written; onResume runs it
        // again right after creation.
        updateReminderBadge();
    }


    /**
     * Rebuilds the date string from the three preference keys, joining year, month and day with
     * hyphens and no zero padding, passes it through DateUtils.formatDate and asks the reminder
     * DAO for the count on that date. Missing keys read as -1, which gives the string -1--1--1.
     */
    public void updateReminderBadge() {
        int year = PreferenceManager.getDefaultSharedPreferences(this).getInt("selected_year", -1);
        int month = PreferenceManager.getDefaultSharedPreferences(this).getInt("selected_month", -1);
        int day = PreferenceManager.getDefaultSharedPreferences(this).getInt("selected_date", -1);
        String selectedDate = (year) + "-" + (month) + "-" + (day);
        String formattedDate = DateUtils.formatDate(selectedDate);
        int count = ReminderDatabase.Companion.getInstance(activity).reminderDao().countByDate(formattedDate);

        // Any count other than -1 shows the badge, and a count of 0 shows the text 0. Above 9 the
        // text is capped: 12 shows 9+ with 1 dp side padding, while 3 shows 3 with 5 dp, so the
        // wider label gets less padding.
        if (count != -1) {
            reminderCount.setVisibility(View.VISIBLE);
            if (count > 9) {
                reminderCount.setText("9+");
                reminderCount.setPadding(dpToPx(this, 1), 0, dpToPx(this, 1), 0);
            } else {
                reminderCount.setText(Integer.toString(count));
                reminderCount.setPadding(dpToPx(this, 5), 0, dpToPx(this, 5), 0);
            }
        }
    }
    /**
     * Converts density-independent pixels to pixels with the screen's display metrics and
     * truncates toward zero, e.g. 5 dp at density 1.5 gives 7.5 and returns 7.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen comes back to the foreground, so counts changed
        // on another screen show up here.
        updateReminderBadge();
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
            // The toolbar's up arrow, enabled in onCreate, is handled the same way as the system
            // back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[]
            grantResults) {
        final String DEV_TAG = "PanchangInfo2Activity";
        switch (requestCode) {
            case 99: {
                // Only the first result, which is the coarse permission given the order of the
                // request, is examined; the recheck then tests both permissions again.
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
