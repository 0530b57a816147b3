/*
 * Robolectric tests of DashboardActivity: the today panel, tithi texts drawn by
 * DashboardDateRefreshTask, the icon grid and its list dialogs, the drawer built from JSON, the
 * options menu, store fallbacks, the update and help dialogs, the notification permission request
 * and the exit screen. Remote config values reach the app through a temporary properties file
 * whose path goes in the remoteconfig.file system property, cleared in tearDown. open() drains the
 * intents started at launch, so each next() call sees only what the test triggered. target()
 * reduces an intent to "Class:section", "Class:choice" or its data string so that whole sequences
 * of opened screens can be compared as lists.
 */
package lanvomex.gujarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import app.core.AdInitializer;
import app.core.BaseApplication;
import app.lanvomex.AppUtils;
import app.lanvomex.PrefUtils;
import app.lanvomex.ui.DashboardDateRefreshTask;
import app.lanvomex.AppLog;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.ExitActivity;
import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.gujarati.activities.DashboardActivity;
import model.PanchangLocation;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * The market link that the rate and update actions are expected to open.
     */
    private static final String STORE = "market://details?id=gujarati.panchang.calendar";
    private final Context ctx = TestSupport.context();
    private File cloud;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        TestSupport.firstRunDone();
        // Starts every test with an empty panchang database; tests that need a row build their
        // own.
        TestSupport.panchangDatabase();
        cloud = TestSupport.cloudStorage();
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.file");
    }

    private static void remote(String text) throws Exception {
        File file = File.createTempFile("remote", ".properties");
        // The text is written as a properties file, so backslash escapes in it are read the way
        // Properties reads them.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", file.getPath());
    }

    private DashboardActivity open() {
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, new Intent(ctx, DashboardActivity.class))
                .setup().get();
        TestSupport.settle(50);
        while (next(d) != null) ;
        return d;
    }

    private String s(int id) {
        return ctx.getString(id);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String gu(String digits) {
        StringBuilder out = new StringBuilder();
        // Maps each digit onto the Gujarati digit block starting at U+0AE6 and keeps all other
        // characters.
        for (char c : digits.toCharArray()) out.append(Character.isDigit(c) ? (char) (c - '0' + '\u0ae6') : c);
        return out.toString();
    }

    private static String target(Intent i) {
        // Links and other implicit intents have no component and are compared by their data
        // string.
        if (i.getComponent() == null) return i.getDataString();
        String section = i.getStringExtra("section");
        // The package part of the class name is stripped. The section extra is used when present,
        // else the choice extra, with -1 when that is missing too: e.g. "DindarshikaActivity:5" or
        // "AllRemindersActivity:-1".
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":"
                + (section != null ? section : "" + i.getIntExtra("choice", -1));
    }

    private static List<View> find(View view, Predicate<View> match, List<View> out) {
        // Depth-first search that includes the root itself and appends matches to out in layout
        // order.
        if (match.test(view)) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            find(((ViewGroup) view).getChildAt(i), match, out);
        return out;
    }

    private static List<View> icons(DashboardActivity d) {
        return TestSupport.findAll(d.recyclerView, R.id.image);
    }

    private static String titles(Menu menu) {
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle());
        return titles.toString();
    }

    private static List<String> pickAll(DashboardActivity d, int dialogId) {
        List<String> picked = new ArrayList<>();
        for (int i = 0; ; i++) {
            // The dialog is shown again for each index because picking an item dismisses it. The
            // loop ends only when i reaches the item count, and it then asserts that no extra
            // intent was started.
            d.showDialog(dialogId);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (i == dialog.getListView().getAdapter().getCount()) {
                assertNull(next(d));
                return picked;
            }
            shadowOf(dialog).clickOnItem(i);
            picked.add(target(next(d)));
        }
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the dismissal and any posted work run before the test checks the dialog.
        TestSupport.settle(0);
    }

    /** Job 2: the today panel shows today's date, tithi, varsh, note and moon from the database. */
    @Test
    public void todayPanelShowsTodaysPanchang() {
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now.getTime());
        // One row for today with tithi 18, which is expected to show as Sud tithi 3 with the
        // moon18 image.
        TestSupport.panchangDatabase(new String[]{today, "18", "10:30"});
        DashboardActivity d = open();
        TestSupport.waitFor(() -> d.dinvisheshLine1View.getText().length() > 0);
        // The names come from the Gujarati locale. getMonths is indexed from 0 like
        // Calendar.MONTH, and getWeekdays is indexed from 1 like DAY_OF_WEEK.
        DateFormatSymbols names = new DateFormatSymbols(new Locale("gu"));
        assertEquals(gu("" + now.get(Calendar.DAY_OF_MONTH)), d.dateView.getText().toString());
        assertEquals(names.getMonths()[now.get(Calendar.MONTH)], d.monthView.getText().toString());
        assertEquals(names.getWeekdays()[now.get(Calendar.DAY_OF_WEEK)], d.dayView.getText().toString());
        assertEquals("Magshar", d.tithiMonthView.getText().toString());
        assertEquals(s(R.string.kaliyug_varsh) + " " + gu("5127"), d.tithiVarshView.getText().toString());
        assertEquals("Note " + today, d.dinvisheshLine1View.getText().toString());
        assertEquals("Sud  " + s(R.string.tithi_3), d.tithiPakshView.getText().toString());
        assertEquals(R.drawable.moon18, res(d.chandrakalaView.getDrawable()));
    }

    /** Job 2: two tithis in a day, purnima/amas without paksh, and no row leaving the panel as it was. */
    @Test
    public void tithiTextRules() {
        DashboardActivity d = open();
        // Each case gives tithi numbers, the expected paksh text and the moon suffix. "15\n16"
        // shows tithi 15, with no prefix, then tithi 1, since 16 folds to 16 - 15 = 1; the moon
        // follows the first number.
        String[][] cases = {{"3\n4", "Sud  " + s(R.string.tithi_3) + " / " + s(R.string.tithi_4), "3"},
                {"30", s(R.string.tithi_30), "30"}, {"15\n16", s(R.string.tithi_15) + " / " + s(R.string.tithi_1), "15"}};
        for (String[] c : cases) {
            PanchangLocation row = new PanchangLocation();
            row.paksha = "Sud";
            row.tithiNumbers = c[0];
            row.tithiTime = "10:30\n23:15";
            // The task runs directly on the test thread, so its result can be read right away.
            new DashboardDateRefreshTask(d, row, Calendar.getInstance()).run();
            assertEquals(c[1], d.tithiPakshView.getText().toString());
            assertEquals(d.getResources().getIdentifier("moon" + c[2], "drawable", d.getPackageName()),
                    res(d.chandrakalaView.getDrawable()));
        }
        // A null row leaves the panel showing what the last case wrote.
        new DashboardDateRefreshTask(d, null, Calendar.getInstance()).run();
        assertEquals(cases[2][1], d.tithiPakshView.getText().toString());
    }

    /** Job 3: grid icons with "new" markers (feed missing, or newer in cloud storage); each icon opens its target. */
    @Test
    public void iconGridMarksNewFeedsAndOpensScreens() throws Exception {
        long dayAgo = System.currentTimeMillis() - 86_400_000L;
        // Cache files exist for four feeds only, so every other feed counts as missing.
        for (String feed : new String[]{"sankashtichaturthi", "festivals", "ayurved", "dharmashikshan"})
            Files.write(ctx.getFileStreamPath(feed).toPath(), new byte[]{1});
        // Festivals: the cache is a day old and the cloud copy is new, so it is marked new.
        // Ayurved: the cloud copy is a day old and the cache is new, so it is not. Adhyatma has no
        // cache and is marked new, and sankashti has a cache but no cloud copy, so it is not.
        ctx.getFileStreamPath("festivals").setLastModified(dayAgo);
        TestSupport.put(cloud, "LanvomexGujarati/FeedsLive/festivals.json", new byte[]{2});
        TestSupport.put(cloud, "LanvomexGujarati/FeedsLive/ayurved.json", new byte[]{2}).setLastModified(dayAgo);
        DashboardActivity d = open();
        // Waits for the slowest marker at icon 5, then gives the other icons a moment to settle.
        TestSupport.waitFor(() -> res(((ImageView) icons(d).get(5)).getDrawable()) == R.drawable.btn_6_new);
        TestSupport.settle(300);
        List<Integer> shown = new ArrayList<>();
        for (View icon : icons(d)) shown.add(res(((ImageView) icon).getDrawable()));
        assertEquals(List.of(R.drawable.btn_1, R.drawable.btn_2, R.drawable.btn_3, R.drawable.btn_4, R.drawable.btn_5,
                R.drawable.btn_6_new, R.drawable.btn_7_new, R.drawable.btn_8, R.drawable.btn_9), shown);
        List<String> opened = new ArrayList<>();
        for (View icon : icons(d)) {
            icon.performClick();
            Intent next = next(d);
            // Icon 3 starts no activity but shows a dialog, recorded as "dialog".
            opened.add(next != null ? target(next) : ShadowDialog.getLatestDialog().isShowing() ? "dialog" : "none");
        }
        assertNull(next(d));
        assertEquals(List.of("DindarshikaActivity:0", "AllRemindersActivity:-1", "DindarshikaActivity:5", "dialog",
                "ListDetailsDirectActivity:sankashtichaturthi", "ListViewActivity:festivals", "ListViewActivity:adhyatma",
                "ListViewActivity:ayurved", "ListViewActivity:dharmashikshan"), opened);
        // Opening the festivals list cleared its "new" marker.
        assertEquals(R.drawable.btn_6, res(((ImageView) icons(d).get(5)).getDrawable()));
    }

    /** Job 3: the muhurt, video, emergency, adhyatma, dharma rakshan and granth sampada dialogs open their items. */
    @Test
    public void listDialogsOpenTheirItems() {
        DashboardActivity d = open();
        String direct = "ListDetailsDirectActivity:", list = "ListViewActivity:";
        // Dialog ids 1 to 6 are walked in turn, and each list is the full set of targets of that
        // dialog's items.
        assertEquals(List.of(direct + "shubhdin", direct + "choghadiya", direct + "panchak", direct + "sankashtichaturthi",
                direct + "vivahdin", list + "anyamuhurt"), pickAll(d, 1));
        assertEquals(List.of(list + "videofestivals", s(R.string.v_naamsatsang_lnk), s(R.string.v_bhavsatsang_lnk),
                s(R.string.v_dharmsamvad_lnk), s(R.string.v_balsanskar_varg_lnk), s(R.string.videos_url)), pickAll(d, 2));
        assertEquals(List.of(list + "aaptkal", list + "upcharpaddhati", list + "ayurved", list + "medicinalplants"), pickAll(d, 3));
        assertEquals(List.of(list + "adhyatma", list + "dharmashikshan"), pickAll(d, 4));
        assertEquals(List.of(list + "rashtradharmarakshan", list + "hindurashtra"), pickAll(d, 5));
        // Query suffix expected on both shop links opened from the last dialog.
        String utm = "?utm_source=androidapp&utm_medium=dialog.menu&utm_campaign=gu.lanvomex";
        assertEquals(List.of(s(R.string.sanatan_shop_url) + utm, s(R.string.sanatan_shop_ebook_url) + utm), pickAll(d, 6));
        d.showDialog(1);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(5);
        Intent anya = next(d);
        assertEquals(s(R.string.firebase_feeds_url) + "anya_muhurt.json", anya.getStringExtra("url"));
        // The title id travels as a string of the resource id.
        assertEquals("2131755082", anya.getStringExtra("title_id"));
    }

    /** Job 4: the drawer is built from drawer_menu.json; a pick opens its screen or link and closes the drawer. */
    @Test
    public void drawerBuiltFromMenuJsonOpensPicks() {
        DashboardActivity d = open();
        Menu menu = LibDashboardActivity.navigationView.getMenu();
        assertEquals("[" + s(R.string.dindarshika) + ", Follow Us, App info, Guides]", titles(menu));
        Menu dindarshika = menu.getItem(0).getSubMenu();
        // Gujarati titles as built from drawer_menu.json.
        assertEquals("[કેલેન્ડર, શુભ દિવસો, વિવાહ મુહૂર્ત, રજાઓ, ચોઘડિયાં, પંચક, સંકષ્ટી ચતુર્થી, ભદ્રા, જૂની દિનદર્શિકા]", titles(dindarshika));
        int[] icons = {R.drawable.ic_menu_lanvomex, R.drawable.ic_menu_muhurt, R.drawable.ic_menu_vivah, R.drawable.ic_menu_holiday,
                R.drawable.ic_menu_choghadiya, R.drawable.ic_menu_panchak, R.drawable.ic_menu_chaturthi, R.drawable.ic_menu_bhadra,
                R.drawable.ic_menu_archives};
        for (int i = 0; i < icons.length; i++) assertEquals(icons[i], res(dindarshika.getItem(i).getIcon()));
        assertEquals("[twitter, facebook, youtube, Visit Website]", titles(menu.getItem(1).getSubMenu()));
        assertEquals(R.drawable.ic_menu_website, res(menu.getItem(1).getSubMenu().getItem(3).getIcon()));
        MenuItem version = menu.getItem(2).getSubMenu().getItem(0);
        assertEquals("Version 1.0", version.getTitle().toString());
        // The version item is shown disabled.
        assertFalse(version.isEnabled());
        assertEquals("[Festival guide]", titles(menu.getItem(3).getSubMenu()));

        // Tracking parameters are inserted after utm_source in website links, as the expected URL
        // below shows.
        d.trackingParams = "&utm_term=t";
        List<String> opened = new ArrayList<>();
        for (String pick : new String[]{"શુભ દિવસો", "રજાઓ", "કેલેન્ડર", "Festival guide", "Visit Website", "facebook"}) {
            // The drawer is opened again for every pick because each pick closes it.
            d.drawerLayout.openDrawer(Gravity.START);
            TestSupport.settle(0);
            find(d.drawerLayout, v -> v instanceof TextView && pick.equals(((TextView) v).getText().toString()),
                    new ArrayList<>()).get(0).performClick();
            assertFalse(DrawerLayout.n(LibDashboardActivity.navigationView));
            Intent next = next(d);
            opened.add(target(next) + (next.hasExtra("url") ? " " + next.getStringExtra("url") : ""));
            // Each pick must start exactly one intent.
            assertNull(pick, next(d));
        }
        assertEquals(List.of("ListDetailsDirectActivity:shubhdin https://YOUR_WEBSITE_HOST/shubh-din",
                "ListViewActivity:holidays " + s(R.string.firebase_feeds_url) + "holidays.json",
                "DindarshikaActivity:5 https://YOUR_WEBSITE_HOST/calendar",
                "ListViewActivity:leftdrawermenu https://YOUR_WEBSITE_HOST/guides/festivals",
                "https://YOUR_WEBSITE_HOST/?utm_source=androidapp&utm_term=t&utm_medium=drawer.menu&utm_campaign=gu.lanvomex",
                s(R.string.sanatan_facebook_url)), opened);
    }

    /** Job 4: building: a group gets a submenu of all its children, a shop leaf gets no item; bad JSON keeps nothing. */
    @Test
    public void drawerBuildingBranches() throws Exception {
        DashboardActivity d = open();
        Menu menu = LibDashboardActivity.navigationView.getMenu();
        menu.clear();
        // The menu and the cached values are both cleared so that building starts from scratch.
        BaseApplication.cachedValues = null;
        String sankashti = s(R.string.menu_sankashtichaturthi);
        // Expected result: One and Two become groups whose submenus hold all their children. The
        // sankashti and x leaves join the dindarshika submenu, and the granth sampada leaf gets no
        // item at all.
        d.getDrawerMainCategories(new JSONArray("[{title:'One', children:[{title:'Only', url:'u'}]},"
                + " {title:'Two', children:[{title:'A', url:'/a'}, {title:'B', url:'/b'}]}, {title:'" + sankashti + "', url:'s'},"
                + " {title:'" + s(R.string.menu_granthsampada) + "', url:'g'}, {title:'x', url:'x'}]"));
        String built = "[" + s(R.string.dindarshika) + ", Follow Us, App info, One, Two]";
        assertEquals(built, titles(menu));
        assertEquals("[" + sankashti + ", x]", titles(menu.getItem(0).getSubMenu()));
        assertEquals("[Version 1.0]", titles(menu.getItem(2).getSubMenu()));
        assertEquals("[Only]", titles(menu.getItem(3).getSubMenu()));
        assertEquals("[A, B]", titles(menu.getItem(4).getSubMenu()));
        assertEquals(5, LibDashboardActivity.drawerMenuMap.size());
        menu.clear();
        // cachedValues is left from the build above, and the menu comes back exactly as before,
        // without the new Ignored entry.
        d.getDrawerMainCategories(new JSONArray("[{title:'Ignored', url:'i'}]"));
        assertEquals(built, titles(menu));
        menu.clear();
        BaseApplication.cachedValues = null;
        // An entry with neither url nor children adds nothing and leaves cachedValues null.
        d.getDrawerMainCategories(new JSONArray("[{title:'Bad'}]"));
        assertEquals(0, menu.size());
        assertNull(BaseApplication.cachedValues);
    }

    /** Job 5: options menu: reminders, notification history (clears its new icon), welcome, about, share. */
    @Test
    public void optionsMenuOpensItsScreens() throws Exception {
        // The Java string puts "\\n" in the file. Properties reads that as a backslash followed by
        // n, and the share text expects a real newline in its place.
        remote("lanvomex_app_share_msg=Hello\\\\nfriends\n");
        DashboardActivity d = open();
        Menu menu = d.toolbar.getMenu();
        // The clear_cache item is hidden in this build.
        assertFalse(menu.findItem(R.id.clear_cache).isVisible());
        assertEquals(R.drawable.ic_new_notification, res(menu.findItem(R.id.notification_history).getIcon()));
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.reminders, R.id.notification_history, R.id.first_page, R.id.about_lanvomex}) {
            menu.performIdentifierAction(id, 0);
            opened.add(target(next(d)));
        }
        assertNull(next(d));
        assertEquals(List.of("AllRemindersActivity:-1", "ListViewActivity:notification_history", "SplashActivity:-1",
                "ListDetailsDirectActivity:aboutpanchang"), opened);
        assertEquals(R.drawable.ic_action_notification, res(menu.findItem(R.id.notification_history).getIcon()));
        assertEquals(R.drawable.ic_action_notification, (int) LibDashboardActivity.dashboardIcons[9]);
        // The store link is appended after a blank line to every share message.
        String store = "\n\nhttp://play.google.com/store/apps/details?id=" + d.getPackageName();
        menu.performIdentifierAction(R.id.share, 0);
        Intent share = next(d);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hello\nfriends" + store, share.getStringExtra(Intent.EXTRA_TEXT));
        // An empty stored message falls back to the default share text.
        PrefUtils.putString(ctx, "SHAREAPPMSG", "");
        menu.performIdentifierAction(R.id.share, 0);
        assertEquals(s(R.string.default_share_app_msg) + store, next(d).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Job 5: rate and other apps open the store app, else the store web page, else a toast. */
    @Test
    public void rateAndOtherAppsFallBack() {
        DashboardActivity d = open();
        Menu menu = d.toolbar.getMenu();
        menu.performIdentifierAction(R.id.rate, 0);
        assertEquals(STORE, next(d).getDataString());
        // From here starting an unresolved intent fails, so the market link falls back to the web
        // page that has a resolver. Other apps has neither and shows the toast.
        shadowOf(d.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + d.getPackageName()));
        shadowOf(d.getPackageManager()).addResolveInfoForIntent(web, ShadowResolveInfo.newResolveInfo("Browser", "browser"));
        menu.performIdentifierAction(R.id.rate, 0);
        assertEquals(web.getDataString(), next(d).getDataString());
        menu.performIdentifierAction(R.id.other_apps, 0);
        assertNull(next(d));
        assertEquals(s(R.string.no_play_market), ShadowToast.getTextOfLatestToast());
    }

    /** Job 6: a newer remote version asks to update (Update opens the store, Exit closes); offline the cached one counts. */
    @Test
    public void updateRequiredDialog() throws Exception {
        // Latest version 1 shows no dialog and version 2 does, going by the "Version 1.0" shown in
        // the drawer.
        remote("lanvomex_app_latest_version=1\n");
        assertFalse(open().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        remote("lanvomex_app_latest_version=2\n");
        DashboardActivity d = open();
        assertEquals(s(R.string.update_required), shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, next(d).getDataString());
        assertTrue(d.isFinishing());
        // With no active network the remote value of 1 is not used, and the value 2 kept from
        // before still asks for an update; Exit finishes without starting anything.
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        remote("lanvomex_app_latest_version=1\n");
        DashboardActivity offline = open();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(offline.isFinishing());
        assertNull(next(offline));
    }

    /** Job 6: the first-run help dialog shows once and stores the default location. */
    @Test
    public void helpDialogOnFirstRunOnly() {
        PrefUtils.putBoolean(ctx, "SHOWHELPSCREEN", false);
        // The help dialog has not been shown yet and no latitude is stored, so confirming it
        // stores the default latitude.
        PrefUtils.putString(ctx, "latitude", "");
        open();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.advtDiaLogTitle), shadowOf(help).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(help.isShowing());
        assertEquals("23.0225", PrefUtils.getString2(ctx, "latitude"));
        // Clearing the dialog history makes the second open's null check mean that no dialog was
        // shown.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Job 6: on SDK 33+ a headless fragment asks for POST_NOTIFICATIONS; the result ends the chain. */
    @Test
    public void notificationPermissionRequested() {
        // Built directly instead of with open() so the permission request intent is not drained.
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, new Intent(ctx, DashboardActivity.class)).setup().get();
        assertNotNull(d.getFragmentManager().findFragmentByTag("PermissionRequestFragment"));
        Intent request = next(d);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        // The orientation is fixed while the request is pending and set back to -1 once the result
        // arrives.
        assertEquals(7, d.getRequestedOrientation());
        // Debug logging is switched on so the allGranted line below is written.
        AppLog.debugLogs = true;
        // The result uses the platform's permission extras; 0 is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(d).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{"android.permission.POST_NOTIFICATIONS"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
        TestSupport.settle(0);
        assertNull(d.getFragmentManager().findFragmentByTag("PermissionRequestFragment"));
        assertEquals(-1, d.getRequestedOrientation());
        assertTrue(ShadowLog.getLogsForTag("LibDashboardActivity").stream().anyMatch(l -> l.msg.contains("allGranted=true")));
    }

    /** Job 6: back shows the exit screen with the exit image; a tap opens the exit ad link. */
    @Test
    public void backShowsExitScreen() throws Exception {
        // The image is stored in the Firebase dir under the MD5 of the exit ad image URL, the name
        // the exit screen is expected to load.
        File image = new File(AppUtils.getFirebaseDir(ctx), AppUtils.md5Hash(AdInitializer.exitAdImageUrl));
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DashboardActivity d = open();
        d.onBackPressed();
        assertTrue(d.isFinishing());
        ExitActivity e = Robolectric.buildActivity(ExitActivity.class, next(d)).setup().get();
        ImageView shown = e.findViewById(R.id.splash_image);
        // Waits until a decoded bitmap has replaced the welcome_screen placeholder.
        TestSupport.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && res(shown.getDrawable()) != R.drawable.welcome_screen);
        shown.performClick();
        assertEquals(AdInitializer.exitAdClickUrl, next(e).getDataString());
        assertTrue(e.isFinishing());
    }
}
