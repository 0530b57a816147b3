/*
 * Robolectric tests of the date-and-tithi home-screen widget: its configure screen, the text drawn
 * on update, the tithi wording rules and where a tap leads. Each test creates a widget through
 * ShadowAppWidgetManager, takes its rendered view by id and compares TextView strings. setUp calls
 * freshProcess and firstRunDone, then installs a panchang row dated today. Tests that need a
 * different row call panchangDatabase again before they create the widget. The tap test follows
 * the launch chain from the widget through the dashboard to the month calendar.
 */
package gujarati.panchang.calendar.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.lanvomex.ui.DateTithiWidgetConfigActivity;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.DindarshikaActivity;
import lanvomex.gujarati.activities.DashboardActivity;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = TestSupport.context();
    /**
     * Robolectric shadow of the widget manager: createWidget returns a new id, and getViewFor
     * hands back that widget's inflated view for inspection.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        TestSupport.firstRunDone();
        // Today's row holds a date key, two newline-separated tithi values and two matching times;
        // updateShowsTodaysDateAndTithi expects the first value to be shown as Sud with tithi_5.
        TestSupport.panchangDatabase(new String[]{today(), "20\n21", "10:00\n11:00"});
    }

    /** Job 11, configure: adding the widget opens the declared configure screen; confirming saves the label and draws it. */
    @Test
    public void addingWidgetOpensConfigureScreen() throws Exception {
        ComponentName provider = new ComponentName(context, DateTithiWidgetProvider.class);
        ActivityInfo receiver = context.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA);
        XmlResourceParser info = receiver.loadXmlMetaData(context.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // Skips the document-start event and any other non-element events, so the parser sits on
        // the root provider element whose attributes are read next.
        while (info.next() != XmlResourceParser.START_TAG) { }
        // The configure attribute holds the activity class name, and launching it by that name
        // checks the manifest declaration rather than a hard-coded class.
        String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        int id = widgets.createWidget(DateTithiWidgetProvider.class, R.layout.date_tithi_widget);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(context, configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // setup drives create, start and resume, so the screen has already read the widget id from
        // the intent.
        DateTithiWidgetConfigActivity config = Robolectric.buildActivity(DateTithiWidgetConfigActivity.class, intent).setup().get();
        EditText label = config.findViewById(R.id.appwidget_text);
        assertEquals(context.getString(R.string.appwidget_text), label.getText().toString());
        label.setText("Ghar");
        config.findViewById(R.id.add_button).performClick();
        // Confirming must finish with RESULT_OK and hand the same widget id back, as the
        // app-widget configure contract requires.
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("Ghar", text(widgets.getViewFor(id), R.id.widget_label));
        // A second configure screen for the same id must show the saved label, so the label is
        // stored for that widget and not only drawn.
        config = Robolectric.buildActivity(DateTithiWidgetConfigActivity.class, intent).setup().get();
        assertEquals("Ghar", ((EditText) config.findViewById(R.id.appwidget_text)).getText().toString());
    }

    /** Job 11, configure: a start without a widget id closes the screen as cancelled. */
    @Test
    public void configureWithoutIdCancels() {
        // Built without an intent, so the screen has no widget id to work with.
        DateTithiWidgetConfigActivity config = Robolectric.buildActivity(DateTithiWidgetConfigActivity.class).setup().get();
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
    }

    /** Job 11, update: the widget shows today's date in Gujarati and today's tithi with its paksh from the database. */
    @Test
    public void updateShowsTodaysDateAndTithi() {
        View view = widgets.getViewFor(widgets.createWidget(DateTithiWidgetProvider.class, R.layout.date_tithi_widget));
        Calendar now = Calendar.getInstance();
        StringBuilder day = new StringBuilder();
        // Shifts each ASCII digit up from U+0AE6, the Gujarati zero; day 14 becomes U+0AE7 U+0AEA.
        for (char c : String.valueOf(now.get(Calendar.DAY_OF_MONTH)).toCharArray()) day.append((char) ('\u0ae6' + c - '0'));
        // Calendar.MONTH is zero-based, which matches the index into the months array.
        String month = new DateFormatSymbols(new Locale("gu")).getMonths()[now.get(Calendar.MONTH)];
        assertEquals(day + " " + month, text(view, R.id.widget_date));
        assertEquals("Sud " + context.getString(R.string.tithi_5), text(view, R.id.widget_tithi));
        assertEquals(context.getString(R.string.appwidget_text), text(view, R.id.widget_label));
    }

    /** Job 11, tithi rules: amas and punam go without paksh; a day missing from the database shows no tithi. */
    @Test
    public void tithiWithoutPakshOrRow() throws Exception {
        // Replaces the database with one tithi-30 row for today; the expected text is the bare
        // tithi name with no Sud prefix.
        TestSupport.panchangDatabase(new String[]{today(), "30", "10:00"});
        View view = widgets.getViewFor(widgets.createWidget(DateTithiWidgetProvider.class, R.layout.date_tithi_widget));
        assertEquals(context.getString(R.string.tithi_30), text(view, R.id.widget_tithi));
        // Reset as in setUp, then install a database whose only row is dated 01-01-2000, so today
        // has no row and the tithi field must be empty.
        TestSupport.freshProcess();
        TestSupport.panchangDatabase(new String[]{"01-01-2000", "15", "10:00"});
        view = widgets.getViewFor(widgets.createWidget(DateTithiWidgetProvider.class, R.layout.date_tithi_widget));
        assertEquals("", text(view, R.id.widget_tithi));
    }

    /** Job 11, tap: the widget opens the dashboard from the widget, which opens the month calendar. */
    @Test
    public void tapOpensCalendar() {
        View view = widgets.getViewFor(widgets.createWidget(DateTithiWidgetProvider.class, R.layout.date_tithi_widget));
        // Clicking the root fires the widget's click intent, and the started activity is recorded
        // on the application shadow.
        view.findViewById(R.id.widget_root).performClick();
        Intent open = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("tithiwidget", open.getStringExtra("request_from"));
        // Building the dashboard with that intent is enough, because during setup it starts
        // DindarshikaActivity with choice 0.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, open).setup().get();
        Intent calendar = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DindarshikaActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(0, calendar.getIntExtra("choice", -1));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Locale.US keeps ASCII digits in the dd-MM-yyyy key whatever the default locale is, matching
     * the format of the 01-01-2000 row.
     */
    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
    }
}
