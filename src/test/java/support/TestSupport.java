/*
 * Helpers shared by the Robolectric tests. freshProcess clears statics left by an earlier test,
 * and firstRunDone and panchangDatabase seed preferences and an SQLite file. waitFor and settle
 * run the main looper while background threads work. findAll collects views by id. FeedServer is a
 * local HTTP server whose base URL is published through the stubs.http.base system property and
 * removed again by close.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.core.AdInitializer;
import app.core.BaseApplication;
import app.database.DatabaseCopier;
import app.database.LanvomexDatabaseHolder;
import app.lanvomex.ui.BaseActivity;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.common.database.ReminderDatabase;
import app.lanvomex.AppUtils;
import app.lanvomex.PrefUtils;

/** Shared helpers for the Robolectric tests: waiting, a local HTTP server, test data. */
public final class TestSupport {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clears the per-process state a previous test left behind (Robolectric keeps statics between
     * tests): open databases, the drawer map and the dashboard icons.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        // The open database is closed before its path is reset, so nothing stays bound to the old
        // location.
        LanvomexDatabaseHolder.closeDatabase();
        DatabaseCopier.dbPath = "/data/data/PACKAGENAME/databases/";
        // The instance field is reached by reflection; a missing field throws
        // NoSuchFieldException, which the declared ReflectiveOperationException covers.
        Field reminders = ReminderDatabase.class.getDeclaredField("instance");
        reminders.setAccessible(true);
        reminders.set(null, null);
        BaseApplication.cachedValues = null;
        LibDashboardActivity.drawerMenuMap = null;
        Integer[] defaults = {R.drawable.btn_1, R.drawable.btn_2, R.drawable.btn_3, R.drawable.btn_4, R.drawable.btn_5,
                R.drawable.btn_6, R.drawable.btn_7, R.drawable.btn_8, R.drawable.btn_9, R.drawable.ic_action_notification};
        // Copies the ten defaults over the first ten entries of the shared array in place. Any
        // later entries stay as they are, and an array shorter than ten makes arraycopy throw.
        System.arraycopy(defaults, 0, LibDashboardActivity.dashboardIcons, 0, defaults.length);
        // Counters are zeroed so the shouldShowAd checks start from known counts.
        BaseActivity.interstitialCount = 0;
        BaseActivity.bannerCount = 0;
    }

    /** Runs the main looper until the condition holds (background threads may need time). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs tasks posted to the main thread, so those callbacks can make the
            // condition true. A condition that already holds returns after a single pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked only after a failed check, so the condition always gets a
            // last try after 10 s.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                // Sleeping gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, letting background work finish. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs tasks posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every view under root with the given id, in layout order (list rows, grid cells). */
    public static List<View> findAll(View root, int id) {
        List<View> found = new ArrayList<>();
        // The root is included, and children are visited depth-first. For example, a matching root
        // with one matching child gives [root, child].
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(findAll(group.getChildAt(i), id));
        }
        return found;
    }

    /** What the dashboard's first run stores: the default coordinates. */
    public static void firstRunDone() {
        // Concatenation stores the double as text, so 23.0225 becomes "23.0225".
        PrefUtils.putString(context(), "latitude", "" + AdInitializer.latitude);
        PrefUtils.putString(context(), "longitude", "" + AdInitializer.longitude);
        PrefUtils.putBoolean(context(), "SHOWHELPSCREEN", true);
    }

    /** A fresh cloud-storage folder for the storage stand-in (system property cloudstorage.dir). */
    public static File cloudStorage() throws IOException {
        // Each call makes a new folder and overwrites the property, so only the latest folder is
        // used.
        File dir = Files.createTempDirectory("cloud").toFile();
        System.setProperty("cloudstorage.dir", dir.getPath());
        return dir;
    }

    public static File put(File dir, String path, byte[] bytes) throws IOException {
        File file = new File(dir, path);
        // The path may name subfolders such as "a/b.bin", and they are created first. An existing
        // file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Writes the panchang database the app would have copied, with one row per date given as
     * {date, tithiNumbers, tithiTime}, and marks the copy as done for this version.
     */
    public static void panchangDatabase(String[]... rows) {
        File file = context().getDatabasePath("lanvomex_info_db");
        file.getParentFile().mkdirs();
        // Deleting first keeps CREATE TABLE from failing on a table left by an earlier call.
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE panchang (date TEXT PRIMARY KEY, pournimantaMonth TEXT, amantaMonth TEXT, kaliyugYear TEXT,"
                + " dinvishesh TEXT, shakaSamvat TEXT, vikramSamvat TEXT, ayan TEXT, rutu TEXT, paksha TEXT, tithiNumbers TEXT,"
                + " tithiTime TEXT, nakshatra TEXT, nakshatraTime TEXT, yog TEXT, yogTime TEXT, karan TEXT, karanTime TEXT,"
                + " moonSign TEXT, moonSignTime TEXT)");
        for (String[] row : rows) {
            // Each row binds four values: the date, a dinvishesh of "Note " plus the date,
            // tithiNumbers and tithiTime; every other column is fixed. A repeated date breaks the
            // primary key and makes execSQL throw, and a row with fewer than three entries throws
            // ArrayIndexOutOfBoundsException.
            db.execSQL("INSERT INTO panchang VALUES (?, 'Kartik', 'Magshar', '5127', ?, '1948, Parthiv', '2083, Kalayukta',"
                    + " 'Dakshinayan', 'Hemant', 'Sud', ?, ?, 'Rohini', '10:05', 'Shiva', '11:20', 'Bav', '12:30', 'Vrishabh', '13:45')",
                    new Object[]{row[0], "Note " + row[0], row[1], row[2]});
        }
        db.close();
        new DatabaseCopier(context());
        PrefUtils.putInt(context(), "app_version", AppUtils.getVersionCode(context()));
    }

    /** A local HTTP server; the http stand-ins send requests for remote hosts to it. */
    public static final class FeedServer implements AutoCloseable {
        /**
         * Tests fill this map with a response body per request path. Concurrent maps are used
         * because the server's handler reads bodies and updates hits.
         */
        public final Map<String, String> bodies = new ConcurrentHashMap<>();
        public final Map<String, Integer> hits = new ConcurrentHashMap<>();
        private final HttpServer server;

        public FeedServer() throws IOException {
            // Port 0 lets the system choose a free port, and a backlog of 0 means the system
            // default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // Counted before the lookup, so requests answered with 404 are counted too.
                hits.merge(path, 1, Integer::sum);
                String body = bodies.get(path);
                byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
                // Paths with no body get 404 and the text "not found", and the length header
                // always matches the bytes written.
                exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            // Built from the port actually bound, since port 0 was requested.
            System.setProperty("stubs.http.base", "http://127.0.0.1:" + server.getAddress().getPort());
        }

        @Override
        public void close() {
            // Stops without waiting; clearing the property keeps later requests from aiming at the
            // stopped server.
            server.stop(0);
            System.clearProperty("stubs.http.base");
        }
    }
}
