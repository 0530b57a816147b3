/*
 * Robolectric tests of DindarshikaActivity's month pages: image download and reuse, fallback to a
 * bundled image, swipe limits, today's highlight, taps on dates and the festival list. Every test
 * first sets the covered years through pages, which writes static AdInitializer fields, and only
 * then calls open. Helpers read the page held in R.id.container and build synthetic flings and
 * taps; the tap positions are given in image percentages and mapped through the ImageView matrix.
 * A reflective walk of the main looper queue finds a pending HighlightDrawTask. Month images come
 * from files put in the cloudStorage directory, and festivals come from a local FeedServer.
 */
package lanvomex.common.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import app.core.AdInitializer;
import app.lanvomex.AppUtils;
import app.lanvomex.PrefUtils;
import app.lanvomex.ui2.CalendarListFragment;
import app.lanvomex.ui2.HighlightDrawTask;
import app.lanvomex.ui2.MonthImageFragment;
import gujarati.panchang.calendar.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private final Context ctx = context();
    /**
     * Calendar year at the time the test instance is built; the page range and the expected URLs
     * are derived from it.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Directory returned by cloudStorage; put writes the objects there that month-image downloads
     * fetch.
     */
    private File cloud;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        firstRunDone();
        cloud = cloudStorage();
    }

    /** The calendar covers Oct-Dec of start - 1 and all of start. */
    private static void pages(int start) {
        AdInitializer.startYear = start;
        // expiryYear is set one below startYear, so with start = 2023 the pages run from October
        // 2022 to December 2023: fifteen pages, numbered 0 to 14.
        AdInitializer.expiryYear = start - 1;
    }

    /**
     * choice selects what the activity shows; these tests use 0 for the month pages alone and 5
     * for the pages plus the festival list.
     */
    private DindarshikaActivity open(int choice) {
        return Robolectric.buildActivity(DindarshikaActivity.class,
                new Intent(ctx, DindarshikaActivity.class).putExtra("choice", choice)).setup().get();
    }

    private static MonthImageFragment page(DindarshikaActivity a) {
        // The visible page is whichever fragment currently sits in R.id.container, so call this
        // again after every swipe.
        return (MonthImageFragment) a.getFragmentManager().findFragmentById(R.id.container);
    }

    private static Bitmap shown(MonthImageFragment f) {
        Drawable d = f.imageView.getDrawable();
        // Null until the fragment has set a bitmap, which is why callers poll it with waitFor.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static byte[] png(int color) {
        // A solid 40 by 56 PNG; the page scales it to width 1000, so it shows as 1000 by 1400 and
        // pixel (500, 700) is its centre.
        Bitmap b = Bitmap.createBitmap(40, 56, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void fling(DindarshikaActivity a, boolean forward) {
        long t = SystemClock.uptimeMillis();
        // Forward is a right-to-left drag from x 600 to x 100 within 40 ms, and backward is the
        // reverse; y stays at 400.
        float from = forward ? 600 : 100, to = forward ? 100 : 600;
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 400, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 400, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 400, 0));
        // settle(50) runs before the caller reads the new position.
        settle(50);
    }

    /** {weekday row, week column} of a day in the month image's grid. */
    private static int[] cell(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        // Zero-based slot in the month counting from the Sunday of its first week; DAY_OF_WEEK - 1
        // skips the blank days before the 1st. A month starting on Thursday (5) puts day 31 at
        // index 34, which is row 6, column 4.
        int index = c.get(Calendar.DAY_OF_WEEK) - 1 + d - 1;
        // The grid has five week columns, so a sixth week wraps back to column 0: a month starting
        // on Saturday puts day 31 at index 36, which is row 1, column 0.
        return new int[]{index % 7, index / 7 % 5};
    }

    private static void tap(MonthImageFragment f, int[] cell) {
        Drawable d = f.imageView.getDrawable();
        // Centre of the cell in image percentages: columns are 18% wide starting at 10%, rows are
        // 6.5217% tall starting at 44.7205%, and half a cell is added to each. Row 2, column 3
        // gives 73% across and about 61.02% down.
        float[] p = {(10 + cell[1] * 18 + 9) / 100f * d.getIntrinsicWidth(),
                (float) (44.7205 + cell[0] * 6.5217 + 3.26) / 100f * d.getIntrinsicHeight()};
        // Converts drawable pixels to view coordinates using the scale and offset the ImageView
        // applies.
        f.imageView.getImageMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        f.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        f.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        // Advances the main looper 400 ms so that tap handling posted with a delay runs before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Job 8: the month image downloads from storage and shows; a second open uses the saved copy. */
    @Test
    public void monthImageDownloadsOnceAndIsReused() throws Exception {
        // With the range two years ahead, the opening page is October of year + 1, which is the
        // object uploaded here.
        pages(year + 2);
        put(cloud, "LanvomexGujarati/Images/Android/2022/" + (year + 1) + "_10.png", png(Color.RED));
        MonthImageFragment f = page(open(0));
        // The saved copy is named by the md5 hash of the page URL, inside the Firebase directory.
        File saved = new File(AppUtils.getFirebaseDir(ctx), AppUtils.md5Hash(f.imageUrl));
        waitFor(() -> saved.isFile() && shown(f) != null && shown(f).getPixel(500, 700) == Color.RED);

        byte[] blue = png(Color.BLUE);
        // Overwrites the saved copy with blue while storage still holds red, then raises
        // pages_version so the next open checks the version again.
        Files.write(saved.toPath(), blue);
        PrefUtils.putString(ctx, "pages_version", "2");
        MonthImageFragment again = page(open(0));
        // version_<hash> reaching 2 shows the new version was handled; the blue display and the
        // unchanged file after settle show the saved copy was kept and not downloaded again.
        waitFor(() -> "2".equals(PrefUtils.getString2(ctx, "version_" + AppUtils.md5Hash(again.imageUrl))));
        waitFor(() -> shown(again) != null && shown(again).getPixel(500, 700) == Color.BLUE);
        settle(200);
        assertArrayEquals(blue, Files.readAllBytes(saved.toPath()));
    }

    /** Job 8: a missing object records the version, clears the 200_ flag and keeps the bundled image. */
    @Test
    public void missingMonthImageKeepsBundledOne() {
        pages(year + 2);
        // Same URL form the page builds, so its hash keys the version_, 200_ and md5_ preferences;
        // no object is put in storage for it.
        String url = AdInitializer.calendarImagesPath + (year + 1) + "_10.png?alt=media";
        String hash = AppUtils.md5Hash(url);
        PrefUtils.putString(ctx, "pages_version", "3");
        PrefUtils.putBoolean(ctx, "200_" + hash, true);
        MonthImageFragment f = page(open(0));
        waitFor(() -> "3".equals(PrefUtils.getString2(ctx, "version_" + hash)) && shown(f) != null);
        assertFalse(PrefUtils.getBoolean2(ctx, "200_" + hash));
        assertEquals("000000", PrefUtils.getString2(ctx, "md5_" + hash));
        Bitmap bundled = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.month_10);
        settle(200);
        // The bundled month_10 image is also shown at width 1000 with its aspect ratio kept, so
        // its height is 1000 * h / w.
        assertEquals(1000 * bundled.getHeight() / bundled.getWidth(), shown(f).getHeight());
        // Compares a pixel near the top-left corner of the scaled and source images to show the
        // bundled image is the one displayed.
        assertEquals(bundled.getPixel(1, 1), shown(f).getPixel(3, 3));
    }

    /** Job 8 rules: swipes move across the covered pages, across the year end, with notices at both ends. */
    @Test
    public void swipesCoverPagesAndStopAtEnds() {
        pages(year);
        DindarshikaActivity a = open(0);
        // Page 0 is October of the previous year, so the current month sits at its zero-based
        // month + 3; January is page 3.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 3, a.position);
        while (a.position > 0) {
            int from = a.position;
            fling(a, false);
            assertEquals(from - 1, a.position);
            // Page 2 is December of the previous year; one forward swipe crosses the year end into
            // January, whose URL ends in the encoded slash %2F followed by year_1.png.
            if (a.position == 2) {
                assertEquals(12, page(a).month);
                assertEquals(year - 1, page(a).year);
                fling(a, true);
                assertEquals(1, page(a).month);
                assertEquals(year, page(a).year);
                assertTrue(page(a).imageUrl.endsWith("%2F" + year + "_1.png?alt=media"));
                // Steps back so the loop carries on from page 2.
                fling(a, false);
            }
        }
        assertTrue(page(a).imageUrl.endsWith("%2F" + (year - 1) + "_10.png?alt=media"));
        // Already on page 0, so the swipe must leave the position unchanged and show the
        // no-backward notice.
        fling(a, false);
        assertEquals(0, a.position);
        assertEquals(ctx.getString(R.string.no_backward_msg), ShadowToast.getTextOfLatestToast());
        while (a.position < 14) fling(a, true);
        // Page 14 is December of year, the last page.
        assertEquals(12, page(a).month);
        assertEquals(year, page(a).year);
        fling(a, true);
        assertEquals(14, a.position);
        assertEquals(ctx.getString(R.string.no_forward_msg), ShadowToast.getTextOfLatestToast());
    }

    private static HighlightDrawTask pendingHighlight() throws Exception {
        // Walks the main looper's private message list, starting from the mMessages head and
        // following each Message.next by reflection. It returns the first queued HighlightDrawTask
        // or null, and runs nothing, so a delayed task can be inspected before its time comes.
        Field head = MessageQueue.class.getDeclaredField("mMessages"), next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getCallback() instanceof HighlightDrawTask) return (HighlightDrawTask) m.getCallback();
        }
        return null;
    }

    /** Job 8: today's cell is highlighted 500 ms after the current month's bitmap loads; other months get none. */
    @Test
    public void todayHighlightedOnCurrentMonthOnly() throws Exception {
        pages(year);
        DindarshikaActivity a = open(0);
        MonthImageFragment f = page(a);
        waitFor(() -> shown(f) != null);
        Bitmap loaded = shown(f);
        Calendar now = Calendar.getInstance();
        int[] today = cell(year, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        HighlightDrawTask task = pendingHighlight();
        // The task holds the cell's top-left corner in percent, using the same offsets as tap but
        // without the half-cell shift.
        assertEquals(10 + today[1] * 18, task.leftPercent, 1e-6);
        assertEquals(44.7205 + today[0] * 6.5217, task.topPercent, 1e-6);
        // After 500 ms the task runs and replaces the drawable with a new bitmap of the same size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotSame(loaded, shown(f));
        assertEquals(loaded.getWidth(), shown(f).getWidth());
        assertEquals(loaded.getHeight(), shown(f).getHeight());

        // Moves to a neighbouring month: forward when on page 3 (January), otherwise backward.
        fling(a, a.position == 3);
        MonthImageFragment other = page(a);
        waitFor(() -> shown(other) != null);
        Drawable plain = other.imageView.getDrawable();
        // No highlight is queued for a month other than the current one, and 600 ms later the
        // drawable is still the same object.
        assertNull(pendingHighlight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertSame(plain, other.imageView.getDrawable());
    }

    /** Job 8: a tap on a date opens its day; dates before AdInitializer.startDate only show a notice. */
    @Test
    public void tapOnDateOpensDayFromStartDate() {
        // Covers October 2022 to December 2023; two forward swipes from the opening page are
        // expected to reach December 2022.
        pages(2023);
        DindarshikaActivity a = open(0);
        fling(a, true);
        fling(a, true);
        MonthImageFragment dec = page(a);
        waitFor(() -> shown(dec) != null);
        // 31 December 2022 falls before the start date, so only the data_unavailable notice with
        // 01-01-2023 appears and no activity starts.
        tap(dec, cell(2022, 12, 31));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(ctx.getString(R.string.data_unavailable_msg) + " 01-01-2023", ShadowToast.getTextOfLatestToast());

        fling(a, true);
        MonthImageFragment jan = page(a);
        waitFor(() -> shown(jan) != null);
        // 1 January 2023 is a Sunday, which is cell {0, 0}; the day screen receives the day, the
        // one-based month and the year as extras.
        tap(jan, cell(2023, 1, 1));
        Intent day = shadowOf(a).getNextStartedActivity();
        assertEquals(LanvomexInfo2Activity.class.getName(), day.getComponent().getClassName());
        assertEquals(1, day.getIntExtra("selected_date", 0));
        assertEquals(1, day.getIntExtra("selected_month", 0));
        assertEquals(2023, day.getIntExtra("selected_year", 0));
    }

    /** Job 8: choice 5 (the dashboard's Lanvomex icon) lists the shown month's festivals. */
    @Test
    public void choiceFiveListsMonthFestivals() throws Exception {
        pages(year);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Points feed loading at the firebase_feeds_url string; the server's bodies map supplies
        // the response for each path.
        PrefUtils.putString(ctx, "base_feed_URL", ctx.getString(R.string.firebase_feeds_url));
        try (FeedServer server = new FeedServer()) {
            // One festival falls in the current month and one in the next; month % 12 + 1 wraps
            // December to January, so the list must hold only the current-month entry.
            server.bodies.put("/LanvomexGujarati/Feeds/festivals.json", "[" + festival(1, month) + "," + festival(2, month % 12 + 1) + "]");
            DindarshikaActivity a = open(5);
            // Choice 5 makes the second container visible and fills it with a
            // CalendarListFragment.
            assertEquals(View.VISIBLE, a.findViewById(R.id.second_container).getVisibility());
            CalendarListFragment list = (CalendarListFragment) a.getFragmentManager().findFragmentById(R.id.second_container);
            // Inside try-with-resources, so the server closes once the list shows its single item.
            waitFor(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 1);
        }
    }

    private String festival(int id, int month) {
        // JSON is written with single quotes, each then turned into a double quote; id and month
        // come from the arguments and the year is the test's year, while the other fields are
        // fixed values.
        return ("{'id':'" + id + "','title':{'rendered':'F'},'content':{'rendered':'c'},'featured_image_thumbnail_url':'',"
                + "'link':'l','acf_summary':'s','acf_link':'a%2Ff.json','acf_festival_month':'" + month
                + "','acf_festival_year':'" + year + "'}").replace('\'', '"');
    }
}
