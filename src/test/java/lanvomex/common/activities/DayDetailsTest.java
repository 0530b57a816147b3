/*
 * Robolectric tests that open the two day-detail activities for a date passed as intent extras,
 * wait for the info fragment to load its row, and compare its text views with rows of a panchang
 * database. That database is either the bundled copy placed by DatabaseCopier or a small one built
 * by panchangDatabase. The helpers turn expected ASCII digits into Gujarati digits and read
 * displayed times back as minutes. Each test starts from a fresh process with first run marked
 * done and the default time zone set to Asia/Kolkata. The original zone is put back after each
 * test.
 */
package lanvomex.common.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

import app.core.AdInitializer;
import app.database.DatabaseCopier;
import app.lanvomex.AppUtils;
import app.lanvomex.PrefUtils;
import app.lanvomex.ui2.CreateReminderFragment;
import app.lanvomex.ui2.LanvomexInfoFragment;
import gujarati.panchang.calendar.R;
import lanvomex.common.database.ReminderDatabase;
import model.ReminderItem;

@RunWith(RobolectricTestRunner.class)
public class DayDetailsTest {
    private final Context ctx = context();
    /**
     * Captured when the test instance is built, before setUp changes the default, so tearDown can
     * restore it and later tests in the same JVM do not inherit the Kolkata zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        freshProcess();
        firstRunDone();
        // Sunrise and sunset texts depend on the default zone, so pinning it keeps the expected
        // minutes, such as about 7:13 at the default place, independent of the machine running the
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Sends the date the way a calendar click does: EVENT_KEY is DATE_CLICK and day, month and
     * year go in as ints, with months counted from 1 as the tests use them (12 is December).
     * setup() runs the activity through create, start and resume.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, int d, int m, int y) {
        return Robolectric.buildActivity(type, new Intent(ctx, type).putExtra("EVENT_KEY", "DATE_CLICK")
                .putExtra("selected_date", d).putExtra("selected_month", m).putExtra("selected_year", y)).setup();
    }

    /**
     * The fragment is looked up by its tag and counts as loaded once dataUnavailableView is GONE.
     * Callers therefore use this only for dates that have a row.
     */
    private static LanvomexInfoFragment filled(Activity a) {
        LanvomexInfoFragment f = (LanvomexInfoFragment) a.getFragmentManager().findFragmentByTag("lanvomex_info_fragment");
        waitFor(() -> f.dataUnavailableView.getVisibility() == View.GONE);
        return f;
    }

    private String s(int id) {
        return ctx.getString(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String gu(String s) {
        StringBuilder b = new StringBuilder();
        // Each ASCII digit is shifted by its distance from '0' onto the Gujarati digit block
        // starting at U+0AE6, and other characters such as '.' and spaces are kept, so "04.58"
        // keeps its dot and changes only its four digits.
        for (char c : s.toCharArray()) b.append(c >= '0' && c <= '9' ? (char) (c - '0' + '\u0ae6') : c);
        return b.toString();
    }

    private String upto(String name, String time) {
        // Builds the expected "name time upto" line, converting only the time's digits and leaving
        // the name as given.
        return name + " " + gu(time) + " " + s(R.string.upto);
    }

    private static int moon(LanvomexInfoFragment f) {
        // Gives the resource id the moon drawable was inflated from, so tests can compare it with
        // R.drawable.moonN directly.
        return shadowOf(f.chandrakalaView.getDrawable()).getCreatedFromResId();
    }

    private static int minutes(TextView v) {
        int n = 0;
        // Only Gujarati digits are read, so labels such as the evening prefix and the separator
        // are skipped. The digits form one HHMM number, e.g. 07.13 gives 713, which becomes 7 * 60
        // + 13 = 433 minutes.
        for (char c : text(v).toCharArray()) if (c >= '\u0ae6' && c <= '\u0aef') n = n * 10 + c - '\u0ae6';
        return n / 100 * 60 + n % 100;
    }

    /** Job 9: the day screen shows a row of the bundled database; a date without a row stays unavailable. */
    @Test
    public void dayScreenShowsBundledRow() {
        // Places the bundled database before the activity opens so the screen reads the bundled
        // rows.
        new DatabaseCopier(ctx).copyIfNeeded();
        LanvomexInfoFragment f = filled(open(LanvomexInfo2Activity.class, 14, 12, 2026).get());
        assertEquals(gu("14"), text(f.dateView));
        assertEquals(upto(s(R.string.tithi_30), "04.58"), text(f.tithiView));
        assertEquals(s(R.string.tithi_30), text(f.tithiPakshView));
        assertEquals("વદ", text(f.pakshView));
        assertEquals("Month 12", text(f.amantaMaasView));
        assertEquals("Month 12", text(f.tithiMonthView));
        assertEquals(gu(s(R.string.kaliyug_varsh) + " 5124"), text(f.tithiVarshView));
        assertEquals(gu(s(R.string.shalivahan_shaka) + " 1924, Sample " + s(R.string.samvata_header)), text(f.shakaSamvatView));
        assertEquals(gu("2074, Sample " + s(R.string.samvata_header)), text(f.vikramSamvatView));
        assertEquals("Ayan B", text(f.ayanView));
        assertEquals("ઋતુ 1 " + s(R.string.rutu), text(f.rutuView));
        assertEquals(upto("Nakshatra 25", "11.05"), text(f.nakshtraView));
        assertEquals(upto("Yog 25", "16.22"), text(f.yogView));
        assertEquals(upto("Karan 3", "21.39"), text(f.karanView));
        assertEquals("Rashi 1 " + gu("02.56"), text(f.moonsignEntryView));
        assertEquals("Sample note 14", text(f.dinvisheshLine1View));
        assertEquals(R.drawable.moon30, moon(f));

        // The bundled database has no row for this date, so the screen must show its unavailable
        // state.
        Activity none = open(LanvomexInfo2Activity.class, 14, 6, 2031).get();
        // A fixed pause is used instead of waitFor because the unavailable state has no change to
        // wait on.
        settle(500);
        assertEquals(View.VISIBLE, none.findViewById(R.id.data_unavailable_view).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.panchanginfo_scroll).getVisibility());
        assertEquals(s(R.string.data_unavailable_title), text(none.findViewById(R.id.snackbar_text)));
    }

    /** Job 9, swipe: a fling left replaces the day with the next one; only that day is shown. */
    @Test
    public void swipeShowsTheNextDayAlone() {
        new DatabaseCopier(ctx).copyIfNeeded();
        Activity a = open(LanvomexInfo2Activity.class, 14, 12, 2026).get();
        View day = filled(a).getView();
        long t = SystemClock.uptimeMillis();
        // Synthetic fling: down at x 600, move to 350, up at 100 within 40 ms, a leftward sweep of
        // 500 px on the same y.
        day.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 350, 400, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 400, 0));
        settle(1000);
        ViewGroup container = a.findViewById(R.id.container);
        // A single child shows that the next day replaced the old one rather than being added
        // beside it.
        assertEquals(1, container.getChildCount());
        waitFor(() -> text(container.getChildAt(0).findViewById(R.id.date_view)).equals(gu("15")));
    }

    /** Job 9: the tithi rules (two tithis in a day, vad folding, purnima) on LanvomexInfoActivity. */
    @Test
    public void tithiTextsFollowTheRows() {
        // Each array holds a date, its tithi numbers and its end times. A newline separates two
        // tithis that end on the same day.
        panchangDatabase(new String[]{"10-03-2027", "3\n4", "10:15\n23:40"}, new String[]{"11-03-2027", "18", "07:00"},
                new String[]{"12-03-2027", "15", "05:00"});
        String t3 = s(R.string.tithi_3), t4 = s(R.string.tithi_4), t15 = s(R.string.tithi_15);
        LanvomexInfoFragment two = filled(open(LanvomexInfoActivity.class, 10, 3, 2027).get());
        assertEquals(upto(t3, "10.15") + "\n" + upto(t4, "23.40"), text(two.tithiView));
        // Two tithis are joined with " / " after the paksh prefix, which is followed by two
        // spaces.
        assertEquals("Sud  " + t3 + " / " + t4, text(two.tithiPakshView));
        // With two tithis the moon follows the first number, 3.
        assertEquals(R.drawable.moon3, moon(two));
        LanvomexInfoFragment vad = filled(open(LanvomexInfoActivity.class, 11, 3, 2027).get());
        // Tithi 18 folds to 18 - 15 = 3 for the text, while the moon below still uses the raw 18.
        assertEquals(upto(t3, "07.00"), text(vad.tithiView));
        assertEquals("Sud  " + t3, text(vad.tithiPakshView));
        assertEquals(R.drawable.moon18, moon(vad));
        LanvomexInfoFragment full = filled(open(LanvomexInfoActivity.class, 12, 3, 2027).get());
        // Tithi 15 shows its name alone, with no paksh prefix.
        assertEquals(t15, text(full.tithiPakshView));
        assertEquals(R.drawable.moon15, moon(full));
    }

    /** Job 9: consent, permission 99, the last location stored and used for sunrise and the tip. */
    @Test
    public void locationConsentPermissionAndLastLocation() {
        // One row for the date, so the screen loads without the bundled database.
        panchangDatabase(new String[]{"15-12-2026", "1", "09:15"});
        LanvomexInfo2Activity a = open(LanvomexInfo2Activity.class, 15, 12, 2026).get();
        LanvomexInfoFragment f = filled(a);
        assertEquals(s(R.string.lanvomex_note), text(a.findViewById(R.id.lanvomex_tip)));
        // The sunrise at the default place is expected within 4 minutes of 7:13.
        assertEquals(7 * 60 + 13, minutes(f.sunriseView), 4);
        assertTrue(text(f.sunsetView).startsWith(s(R.string.evening)));
        // The consent flag has been stored as true by the time the screen has loaded.
        assertTrue(PrefUtils.getBoolean2(ctx, AdInitializer.locationKey));

        // The latest dialog is the location prompt; its positive button must dismiss it and
        // request permissions with request code 99.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(0);
        assertFalse(dialog.isShowing());
        assertEquals(99, shadowOf(a).getLastRequestedPermission().requestCode);

        // Permissions are granted before the result is delivered so that the activity's own
        // permission check passes when it reads the location.
        grant();
        ShadowLocationManager lm = gps();
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(22.5726, 88.3639));
        // Robolectric does not answer permission requests by itself, so the result is delivered by
        // hand with one grant for each requested permission.
        a.onRequestPermissionsResult(99, shadowOf(a).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The fix is stored as strings in preferences, and the test waits because the lookup
        // finishes asynchronously.
        waitFor(() -> "22.5726".equals(PrefUtils.getString2(ctx, "latitude")));
        assertEquals("88.3639", PrefUtils.getString2(ctx, "longitude"));
        assertEquals(s(R.string.lanvomex_note_loc), text(a.findViewById(R.id.lanvomex_tip)));
        // With the stored location the sunrise moves to about 6:09, within the same 4 minute
        // tolerance.
        assertEquals(6 * 60 + 9, minutes(f.sunriseView), 4);
    }

    private void grant() {
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private ShadowLocationManager gps() {
        // Both the location switch and the GPS provider are enabled so that last-known locations
        // and updates from GPS reach the activity.
        ShadowLocationManager lm = shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** Job 9: with the permission but location off and the default place stored, both day screens ask to enable it. */
    @Test
    public void locationOffAsksToEnableIt() {
        // Setting consent in advance skips the prompt and goes straight to the location check.
        PrefUtils.putBoolean(ctx, AdInitializer.locationKey, true);
        grant();
        // The permission is granted but the location setting is off, which is the case expected to
        // produce the toast.
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        for (Class<? extends Activity> screen : List.of(LanvomexInfo2Activity.class, LanvomexInfoActivity.class)) {
            // Toasts are cleared for each screen so the assertion sees only that screen's toast;
            // the class name labels any failure.
            ShadowToast.reset();
            open(screen, 15, 12, 2026);
            assertEquals(screen.getName(), "Please enable your device location", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Job 9: with no last location one update is requested and only its first fix is used. */
    @Test
    public void noLastLocationUsesFirstUpdate() {
        PrefUtils.putBoolean(ctx, AdInitializer.locationKey, true);
        grant();
        ShadowLocationManager lm = gps();
        open(LanvomexInfo2Activity.class, 15, 12, 2026);
        // Waits until exactly one GPS listener has been registered, since no last-known location
        // was set.
        waitFor(() -> lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size() == 1);
        lm.simulateLocation(fix(21.1702, 72.8311));
        waitFor(() -> "21.1702".equals(PrefUtils.getString2(ctx, "latitude")));
        // The listener is removed after the first fix, so the second simulated fix below reaches
        // nobody and the stored latitude stays as it was.
        assertTrue(lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        lm.simulateLocation(fix(19.0, 73.0));
        settle(200);
        assertEquals("21.1702", PrefUtils.getString2(ctx, "latitude"));
    }

    /** Job 9: bottom navigation, the date's reminder badge (9+ above nine), both opening reminders. */
    @Test
    public void bottomNavigationAndReminderBadge() {
        PrefUtils.putBoolean(ctx, AdInitializer.locationKey, true);
        // Nine reminders on the shown date and one on the next day, so the badge counts only the
        // shown date: 9 gives "9".
        for (int i = 0; i < 9; i++) reminder("2027-03-10");
        reminder("2027-03-11");
        ActivityController<LanvomexInfo2Activity> c = open(LanvomexInfo2Activity.class, 10, 3, 2027);
        LanvomexInfo2Activity a = c.get();
        settle(200);
        assertEquals("9", text(a.reminderCount));
        reminder("2027-03-10");
        // Pausing and resuming recounts; the tenth reminder makes 10, which is shown as "9+".
        c.pause().resume();
        assertEquals("9+", text(a.reminderCount));

        ViewGroup nav = a.findViewById(R.id.nav_view);
        // Bottom navigation child 1 swaps in the reminder fragment; child 0 brings the day
        // fragment back, and it still holds the same date.
        nav.getChildAt(1).performClick();
        settle(200);
        assertTrue(a.getFragmentManager().findFragmentById(R.id.container) instanceof CreateReminderFragment);
        nav.getChildAt(0).performClick();
        settle(200);
        LanvomexInfoFragment day = (LanvomexInfoFragment) a.getFragmentManager().findFragmentByTag("lanvomex_info_fragment");
        assertEquals(10, day.selectedDate);

        // Both the add button and the count badge must start RemindersActivity.
        for (int id : new int[]{R.id.add_alram, R.id.tv_reminderCount}) {
            a.findViewById(id).performClick();
            assertEquals(RemindersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void reminder(String date) {
        // Inserts straight through the Room DAO, so the activity sees the rows when it counts.
        ReminderDatabase.getInstance(ctx).reminderDao().insert(new ReminderItem("Puja", date, "10:00", 1));
    }

    /** Job 9 rules: copy on first run and on a new version only; updateFromFile replaces the file. */
    @Test
    public void databaseCopyRules() throws Exception {
        File db = ctx.getDatabasePath("lanvomex_info_db");
        new DatabaseCopier(ctx).copyIfNeeded();
        // The bundled database holds 34 panchang rows, and the copy stores the current version
        // code.
        assertEquals(34, rows(db));
        assertEquals(AppUtils.getVersionCode(ctx), PrefUtils.getInt2(ctx, "app_version"));

        panchangDatabase(new String[]{"01-01-2030", "1", "06:00"});
        // Same stored version as the app, so no copy happens and the 1-row database stays.
        new DatabaseCopier(ctx).copyIfNeeded();
        assertEquals(1, rows(db));

        // A stored version below the app's makes copyIfNeeded copy the bundled file again.
        PrefUtils.putInt(ctx, "app_version", AppUtils.getVersionCode(ctx) - 1);
        new DatabaseCopier(ctx).copyIfNeeded();
        assertEquals(34, rows(db));

        File update = new File(ctx.getCacheDir(), "update_db");
        // Keeps a copy of the bundled file, then empties the live database so the update has
        // something to restore.
        Files.copy(db.toPath(), update.toPath());
        panchangDatabase();
        PrefUtils.putInt(ctx, "app_version", 7);
        new DatabaseCopier(ctx).updateFromFile(update);
        assertEquals(34, rows(db));
        // The version is set to 7 before the update and is still 7 after it, so updateFromFile
        // does not rewrite the stored version.
        assertEquals(7, PrefUtils.getInt2(ctx, "app_version"));
    }

    private static int rows(File db) {
        // Opened read-only inside try-with-resources so each count closes its handle before the
        // next copy replaces the file.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return (int) android.database.DatabaseUtils.queryNumEntries(d, "panchang");
        }
    }
}
