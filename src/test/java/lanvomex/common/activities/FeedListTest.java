/*
 * Robolectric tests of the feed screens. A local FeedServer answers each path with the body stored
 * under it in server.bodies and counts hits, and tests start the dashboard or a list screen and
 * follow each started intent to the next activity. Rows are read from the recycler once waitFor
 * sees the expected count. Per-section cache files in the app files dir, a cloud storage dir with
 * set modification times, and connectivity switched through the ConnectivityManager shadow cover
 * the offline and freshness paths.
 */
package lanvomex.common.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import app.lanvomex.LanvomexFormatter;
import gujarati.panchang.calendar.R;
import lanvomex.gujarati.activities.DashboardActivity;
import support.TestSupport;
import support.TestSupport.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
    /**
     * Path prefix under which feed bodies are registered on the server and which screen() puts
     * into the url extra.
     */
    private static final String FEEDS = "/LanvomexGujarati/Feeds/";
    private final Context app = TestSupport.context();
    private FeedServer server;
    private File cloud;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        TestSupport.firstRunDone();
        cloud = TestSupport.cloudStorage();
        // A new server for each test, closed in tearDown, so bodies and hit counts do not carry
        // over between tests.
        server = new FeedServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String post(String id, String title, String content, String link) {
        // Builds a post with rendered title and content; values are pasted in without escaping, so
        // test strings must not contain quotes or backslashes.
        return "{\"id\":\"" + id + "\",\"title\":{\"rendered\":\"" + title + "\"},\"content\":{\"rendered\":\"" + content
                + "\"},\"featured_image_thumbnail_url\":\"\",\"link\":\"" + link + "\"}";
    }

    private static String festival(String id, String summary, Object month, Object year) {
        // replaceFirst on "}$" swaps the post's final brace for the festival fields plus a new
        // brace. Month and year are Object so an empty string can stand in for a missing month.
        return post(id, "F" + id, "<p>C" + id + "</p>", "https://h/f" + id).replaceFirst("}$", ",\"acf_summary\":\"" + summary
                + "\",\"acf_link\":\"\",\"acf_festival_month\":\"" + month + "\",\"acf_festival_year\":\"" + year + "\"}");
    }

    private static ViewGroup rows(Activity list) {
        // Rows are the children of the first child of the view with id recycler_view.
        return (ViewGroup) ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String firstRow(Activity list) {
        return text(rows(list).getChildAt(0).findViewById(R.id.textView));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ListViewActivity open(String section, String titleId, String file, int rows) {
        ListViewActivity list = start(ListViewActivity.class, screen(ListViewActivity.class, section, titleId, file));
        // Waits for the exact row count, so passing 0 returns at once for a screen that stays
        // empty.
        TestSupport.waitFor(() -> rows(list).getChildCount() == rows);
        return list;
    }

    private Intent screen(Class<?> type, String section, String titleId, String file) {
        Intent intent = new Intent(app, type).putExtra("section", section).putExtra("title_id", titleId);
        // A null file leaves out the url extra, which is the case where direct screens show their
        // bundled page.
        return file == null ? intent : intent.putExtra("url", "https://YOUR_FEEDS_HOST" + FEEDS + file);
    }

    private void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow network is WIFI and is marked connected and available only when on is true.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
    }

    private static View cell(DashboardActivity dashboard, int position) {
        ViewGroup grid = (ViewGroup) dashboard.recyclerView.getChildAt(0);
        // The span is taken from the first grid row's child count. Position / span picks the row
        // and position % span the column, so with span 3 position 5 is row 1, column 2.
        int span = ((ViewGroup) grid.getChildAt(0)).getChildCount();
        return ((ViewGroup) ((ViewGroup) grid.getChildAt(position / span)).getChildAt(position % span)).findViewById(R.id.image);
    }

    /** Jobs 1, 3: the muhurt dialog's Anya Muhurt opens the WordPress feed list; a row opens its details. */
    @Test
    public void anyaMuhurtListOpensItemDetails() {
        server.bodies.put(FEEDS + "anya_muhurt.json", "[" + post("1", "Abhijit &amp; Vijay", "<p>Noon time</p>", "https://h/a1")
                + "," + post("2", "Godhuli", "<p>Dusk</p>", "https://h/a2") + "]");
        DashboardActivity dashboard = start(DashboardActivity.class, null);
        cell(dashboard, 3).performClick();
        // Item 5 of the muhurt dialog opens the Anya Muhurt list.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(5);
        ListViewActivity list = follow(dashboard, ListViewActivity.class);
        TestSupport.waitFor(() -> rows(list).getChildCount() == 2);
        assertEquals(app.getString(R.string.anya_muhurt), list.title.getText().toString());
        // The &amp; entity in the title is decoded for display.
        assertEquals("Abhijit & Vijay", firstRow(list));
        // Loading the feed writes a cache file named after the section.
        assertTrue(app.getFileStreamPath("anyamuhurt").length() > 0);

        rows(list).getChildAt(1).findViewById(R.id.relative_layout).performClick();
        ListDetailsActivity details = follow(list, ListDetailsActivity.class);
        assertEquals("Godhuli", text(details.findViewById(R.id.detail_title)));
        assertEquals("Dusk", text(details.findViewById(R.id.detail_content)).trim());
    }

    /** Jobs 1, 3: notification history from the options menu; a row opens its details, whose share sends text and link. */
    @Test
    public void notificationHistoryOpensDetailsAndShares() {
        // The second entry has no id and must be dropped, so the list waits for one row.
        server.bodies.put(FEEDS + "notification_history.json", "[{\"id\":\"7\",\"title\":\"Ekadashi\",\"message\":\"Fast today\","
                + "\"content\":\"<p>Details</p>\",\"share_link\":\"https://h/n7 \",\"share_text\":\"Read this\","
                + "\"big_picture_url\":\"\",\"date_sent\":\"2024-05-01\"},{\"title\":\"no id\"}]");
        DashboardActivity dashboard = start(DashboardActivity.class, null);
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.notification_history));
        ListViewActivity list = follow(dashboard, ListViewActivity.class);
        TestSupport.waitFor(() -> rows(list).getChildCount() == 1);
        View row = rows(list).getChildAt(0);
        assertEquals(app.getString(R.string.notification_history), list.title.getText().toString());
        assertEquals("Fast today", text(row.findViewById(R.id.summaryView)));
        assertEquals("2024-05-01", text(row.findViewById(R.id.txtPubDate)));

        row.findViewById(R.id.relative_layout).performClick();
        NotificationDetailsActivity details = follow(list, NotificationDetailsActivity.class);
        assertEquals("Ekadashi", text(details.findViewById(R.id.detail_title)));
        assertEquals("Fast today", text(details.findViewById(R.id.detail_summary)));
        assertEquals("Details", text(details.findViewById(R.id.detail_content)).trim());
        details.findViewById(R.id.share_button).performClick();
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text and the link are joined by a newline, and the trailing space of
        // share_link is gone.
        assertEquals("Read this\nhttps://h/n7", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Jobs 1, 5: promo icon 5 opens festivals (its "new" icon reset), listing only this month's and year's. */
    @Test
    public void festivalsIconListsCurrentMonthOnly() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to match the month numbers in the feed.
        int month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
        // Only the first festival matches this month and year. month % 12 + 1 wraps December to 1,
        // and the other two have last year or an empty month, so all three are filtered out.
        server.bodies.put(FEEDS + "festivals.json", "[" + festival("1", "This month", month, year).replace("\"acf_link\":\"\"",
                "\"acf_link\":\"https://h/page\"") + ","
                + festival("2", "Next month", month % 12 + 1, year) + "," + festival("3", "Last year", month, year - 1) + ","
                + festival("4", "No month", "", year) + "]");
        DashboardActivity dashboard = start(DashboardActivity.class, null);
        // Icon 5 starts with its "new" image because no festivals cache exists yet, and clicking
        // it restores the default image.
        assertNotEquals(dashboard.defaultIcons[5], LibDashboardActivity.dashboardIcons[5]);
        cell(dashboard, 5).performClick();
        assertEquals(dashboard.defaultIcons[5], LibDashboardActivity.dashboardIcons[5]);
        // peek leaves the intent in place so follow can still consume it below.
        assertEquals(app.getString(R.string.firebase_feeds_url) + "festivals.json",
                shadowOf(dashboard).peekNextStartedActivity().getStringExtra("url"));

        ListViewActivity list = follow(dashboard, ListViewActivity.class);
        TestSupport.waitFor(() -> rows(list).getChildCount() == 1);
        assertEquals(app.getString(R.string.festivals), list.title.getText().toString());
        assertEquals("This month", firstRow(list));
    }

    /** Job 3: a video list's rows are text only; a row without a video link says so and opens nothing. */
    @Test
    public void videoListRowsAreTextOnly() {
        server.bodies.put(FEEDS + "videos.json", "[" + post("1", "Diwali video", "", "https://h/v1") + "]");
        ListViewActivity list = open("videofestivals", "2131755464", "videos.json", 1);
        View row = rows(list).getChildAt(0);
        // Video rows have no imageView at all.
        assertNull(row.findViewById(R.id.imageView));
        row.performClick();
        // The post's content is empty, and the click only shows this toast; no activity is
        // started.
        assertEquals("Error opening video!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Job 2: offline, a cached section shows its items with the notice; with no cache, retry fetches once back online. */
    @Test
    public void offlineShowsCacheOrRetry() {
        server.bodies.put(FEEDS + "anya_muhurt.json", "[" + post("1", "Cached", "<p>x</p>", "https://h/1") + "]");
        // The first open is online, so it fills the cache and counts one server hit.
        open("anyamuhurt", "2131755082", "anya_muhurt.json", 1);
        online(false);
        ShadowToast.reset();
        ListViewActivity cached = open("anyamuhurt", "2131755082", "anya_muhurt.json", 1);
        assertEquals("Cached", firstRow(cached));
        assertEquals(app.getString(R.string.offline_cache_msg), ShadowToast.getTextOfLatestToast());
        // The hit count is still 1, so the offline open was served from the cache without a fetch.
        assertEquals(1, (int) server.hits.get(FEEDS + "anya_muhurt.json"));

        server.bodies.put(FEEDS + "holidays.json", "[" + post("1", "Back", "", "") + "]");
        // Holidays was never cached, so offline it shows no rows and the offline views.
        ListViewActivity list = open("holidays", "0", "holidays.json", 0);
        View retry = list.findViewById(R.id.lyt_no_connection);
        assertEquals(View.VISIBLE, list.findViewById(R.id.offline_view).getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // The retry view hides on click, and while still offline it comes back within a second.
        assertEquals(View.GONE, retry.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, retry.getVisibility());
        online(true);
        retry.performClick();
        // After going online, a retry fetches nothing by 900 ms and does by 1000 ms, so the retry
        // is delayed by about one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(server.hits.get(FEEDS + "holidays.json"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.waitFor(() -> rows(list).getChildCount() == 1);
        assertEquals("Back", firstRow(list));
    }

    /** Job 2: the freshness check refetches when the remote copy is newer than the cache, and keeps it when older. */
    @Test
    public void freshnessCheckRefetchesOnlyNewerRemote() throws Exception {
        server.bodies.put(FEEDS + "anya_muhurt.json", "[" + post("1", "Fresh", "<p>x</p>", "https://h/1") + "]");
        File cache = app.getFileStreamPath("anyamuhurt");
        Files.write(cache.toPath(), ("[" + post("1", "Stale", "<p>x</p>", "https://h/1") + "]").getBytes(StandardCharsets.UTF_8));
        long now = System.currentTimeMillis();
        // The cache is one hour old and the cloud copy one minute old, so the remote counts as
        // newer. Only its time is compared, and the new rows come from the feed server, not from
        // the "[]" file.
        cache.setLastModified(now - 3_600_000);
        File remote = TestSupport.put(cloud, "LanvomexGujarati/FeedsLive/anyamuhurt.json", "[]".getBytes(StandardCharsets.UTF_8));
        remote.setLastModified(now - 60_000);
        ListViewActivity newer = open("anyamuhurt", "2131755082", "anya_muhurt.json", 1);
        TestSupport.waitFor(() -> firstRow(newer).equals("Fresh"));

        // The cloud copy is now two hours older than the refreshed cache, so the second open must
        // not fetch.
        remote.setLastModified(cache.lastModified() - 7_200_000);
        ListViewActivity older = open("anyamuhurt", "2131755082", "anya_muhurt.json", 1);
        TestSupport.settle(500);
        // One hit in total: the refetch made by the first open, and none by the second.
        assertEquals(1, (int) server.hits.get(FEEDS + "anya_muhurt.json"));
        assertEquals("Fresh", firstRow(older));
    }

    /** Job 4: direct screens show the bundled page without url, the feed's posts with one, the page again when unreadable. */
    @Test
    public void directScreensShowBundledPageOrFeed() throws Exception {
        // Section and title-id pairs; the title ids are resource ids kept as strings and parsed
        // back with Integer.parseInt for comparison.
        String[][] sections = {{"shubhdin", "2131755412"}, {"vivahdin", "2131755473"}, {"panchak", "2131755346"},
                {"choghadiya", "2131755102"}, {"sankashtichaturthi", "2131755395"}, {"aboutpanchang", "2131755064"}};
        for (String[] s : sections) {
            ListDetailsDirectActivity page = start(ListDetailsDirectActivity.class, screen(ListDetailsDirectActivity.class, s[0], s[1], null));
            assertEquals(s[0], bundled(s[0]), text(page.findViewById(R.id.detail_content)));
            assertEquals(app.getString(Integer.parseInt(s[1])), page.title.getText().toString());
        }

        server.bodies.put(FEEDS + "sankashti_chaturthi.json", "[" + post("1", "Sankashti dates", "<p>Every month</p>", "") + "]");
        DashboardActivity dashboard = start(DashboardActivity.class, null);
        // Dashboard cell 4 opens the sankashti direct screen with a feed url.
        cell(dashboard, 4).performClick();
        ListDetailsDirectActivity feed = follow(dashboard, ListDetailsDirectActivity.class);
        TestSupport.waitFor(() -> text(feed.findViewById(R.id.detail_content)).contains("Every month"));
        // The direct screen puts the post's title and content into the same detail text.
        assertTrue(text(feed.findViewById(R.id.detail_content)).contains("Sankashti dates"));

        // missing.json has no registered body, so the screen falls back to its bundled page.
        ListDetailsDirectActivity fallback = start(ListDetailsDirectActivity.class,
                screen(ListDetailsDirectActivity.class, "panchak", "2131755346", "missing.json"));
        String page = bundled("panchak");
        TestSupport.waitFor(() -> text(fallback.findViewById(R.id.detail_content)).equals(page));
    }

    private String bundled(String section) throws IOException {
        try (InputStream in = app.getAssets().open("pages/" + section + ".html")) {
            // The asset is formatted with the app's own formatter so the text compares exactly
            // with what the screen shows.
            return LanvomexFormatter.toSpanned(new String(in.readAllBytes(), StandardCharsets.UTF_8)).toString();
        }
    }
}
