/*
 * Walks the app in Robolectric from its launcher splash screen through the dashboard to the
 * screens reached from it, and draws each screen into a numbered PNG under target/screens. tour()
 * first empties that folder, calls TestSupport.freshProcess, seeds the panchang database with one
 * row that starts with today's date, and has a FeedServer serve a festival dated this month and
 * year. Each step clicks a view, selects a menu item or presses back. follow() then builds the
 * activity that the click started, and shot() draws it. follow() reads the started-intent queue of
 * the activity it is given, so each click must be followed by its follow() before that activity
 * starts anything else.
 */
package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import gujarati.panchang.calendar.R;
import support.TestSupport;
import support.TestSupport.FeedServer;

/**
 * The app's start in Robolectric: the launcher SplashScreen, the dashboard and the screens a user
 * reaches from it, each saved as a PNG under target/screens (mvn -B test -Dtest=AppTour).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {
    private static final File DIR = new File("target/screens");
    /**
     * Shot counter. JUnit makes a new instance for each test method, so the counter starts at 0
     * and the first file is 01-splash.png.
     */
    private int count;

    /**
     * A view that has not been laid out has width 0, so it is first measured at the full screen
     * width and at most the screen height, then laid out at the origin. For example, content that
     * needs 200 px on a 320 px wide screen comes out as a 320 by 200 bitmap.
     */
    private void shot(View root, String name) throws IOException {
        DIR.mkdirs();
        if (root.getWidth() == 0) {
            android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // count is incremented before formatting. Two-digit padding keeps name order equal to
        // capture order for up to 99 shots, and Locale.US keeps the digits ASCII.
        try (FileOutputStream out = new FileOutputStream(new File(DIR, String.format(Locale.US, "%02d-%s.png", ++count, name)))) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Captures the whole window decor view, action bar included, after TestSupport.settle(300).
     */
    private void shot(Activity activity, String name) throws IOException {
        TestSupport.settle(300);
        shot(activity.getWindow().getDecorView(), name);
    }

    /**
     * Takes the next intent that the activity passed as from has started; Robolectric removes it
     * from the queue. setup() then runs the new activity through create, start and resume. Only
     * type chooses the class, and the intent's target component is not checked against it.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void tour() throws Exception {
        // listFiles gives null when the folder does not exist yet. Deleting the old files keeps
        // shots from an earlier run from mixing with this run's numbering.
        File[] old = DIR.listFiles();
        for (File file : old == null ? new File[0] : old) file.delete();
        TestSupport.freshProcess();
        // Two-digit day, two-digit month and four-digit year, passed as the first value of the
        // single row given to TestSupport.panchangDatabase.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
        TestSupport.panchangDatabase(new String[]{today, "3\n4", "10:15\n23:40"});
        Calendar now = Calendar.getInstance();
        // try-with-resources closes the FeedServer after the last shot, and also when a step
        // throws.
        try (FeedServer server = new FeedServer()) {
            // Calendar.MONTH counts from 0, so +1 gives the usual month number: January is 0 and
            // the feed says 1. The festival therefore carries the current month and year whenever
            // the test runs.
            server.bodies.put("/LanvomexGujarati/Feeds/festivals.json", "[{\"id\":\"1\",\"title\":{\"rendered\":\"Festival\"},"
                    + "\"content\":{\"rendered\":\"<p>About the festival.</p>\"},\"featured_image_thumbnail_url\":\"\",\"link\":\"https://YOUR_WEBSITE_HOST/f\","
                    + "\"acf_summary\":\"A festival of this month\",\"acf_link\":\"\",\"acf_festival_month\":\"" + (now.get(Calendar.MONTH) + 1)
                    + "\",\"acf_festival_year\":\"" + now.get(Calendar.YEAR) + "\"}]");
            lanvomex.common.activities.SplashScreen splash = Robolectric.buildActivity(lanvomex.common.activities.SplashScreen.class).setup().get();
            shot(splash, "splash");
            splash.findViewById(R.id.splash_image).performClick();
            lanvomex.gujarati.activities.DashboardActivity dashboard = follow(splash, lanvomex.gujarati.activities.DashboardActivity.class);
            // Blocks until the dashboard has written text into its date view, so the shots below
            // see a filled screen.
            TestSupport.waitFor(() -> dashboard.dateView.getText().length() > 0);
            // This is the last dialog shown so far; no click in the test opens it.
            Dialog help = ShadowDialog.getLatestDialog();
            shot(help.getWindow().getDecorView(), "first-run-help");
            help.dismiss();
            shot(dashboard, "dashboard");
            // START resolves to the left side in a left-to-right layout. openDrawer throws if no
            // drawer sits on that side.
            dashboard.drawerLayout.openDrawer(android.view.Gravity.START);
            shot(dashboard, "drawer");
            // c() closes every open drawer before the tiles below are clicked.
            dashboard.drawerLayout.c();
            // The first image in recyclerView opens the calendar, and index 5 further down opens
            // the festival list, so the test depends on the tile order.
            TestSupport.findAll(dashboard.recyclerView, R.id.image).get(0).performClick();
            lanvomex.common.activities.DindarshikaActivity calendar = follow(dashboard, lanvomex.common.activities.DindarshikaActivity.class);
            TestSupport.settle(1500);
            shot(calendar, "calendar");
            dashboard.widgetTithiLayout.performClick();
            lanvomex.common.activities.LanvomexInfo2Activity day = follow(dashboard, lanvomex.common.activities.LanvomexInfo2Activity.class);
            TestSupport.settle(800);
            shot(day, "day-details");
            // The day screen starts the reminder form, so follow reads the day screen's queue
            // rather than the dashboard's.
            day.findViewById(R.id.add_alram).performClick();
            shot(follow(day, lanvomex.common.activities.RemindersActivity.class), "reminder-form");
            // The menu item goes straight to onOptionsItemSelected; no options menu is opened or
            // drawn.
            dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.reminders));
            shot(follow(dashboard, lanvomex.common.activities.AllRemindersActivity.class), "all-reminders");
            TestSupport.findAll(dashboard.recyclerView, R.id.image).get(5).performClick();
            lanvomex.common.activities.ListViewActivity festivals = follow(dashboard, lanvomex.common.activities.ListViewActivity.class);
            TestSupport.settle(800);
            shot(festivals, "festivals");
            dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.about_lanvomex));
            shot(follow(dashboard, lanvomex.common.activities.ListDetailsDirectActivity.class), "about");
            // Activity.showDialog(1) has the dashboard's onCreateDialog build managed dialog 1 and
            // shows it, so the latest dialog is that one.
            dashboard.showDialog(1);
            shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "muhurt-dialog");
            ShadowDialog.getLatestDialog().dismiss();
            // Back on the dashboard is expected to start the exit screen, which follow then picks
            // up.
            dashboard.onBackPressed();
            shot(follow(dashboard, lanvomex.common.activities.ExitActivity.class), "exit");
        }
    }
}
