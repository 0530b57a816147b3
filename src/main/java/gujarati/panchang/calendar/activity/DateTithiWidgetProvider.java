/*
 * Draws the date-and-tithi home-screen widget. onUpdate and the setup screen both go through
 * updateAppWidget. It reads today's row from the database and formats the tithi and the localized
 * date. It then pushes RemoteViews with the saved label and a tap that opens
 * AdInitializer.adViewClass with request_from set to tithiwidget.
 */
package gujarati.panchang.calendar.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.core.AdInitializer;
import app.database.LanvomexDatabaseHolder;
import app.lanvomex.LanvomexFormatter;
import gujarati.panchang.calendar.R;
import model.PanchangLocation;

/**
 * Home-screen widget with today's date and tithi from the bundled database and the label chosen
 * when it was added. A tap opens the dashboard, which goes on to the calendar.
 */
public class DateTithiWidgetProvider extends AppWidgetProvider {
    /**
     * Shared with the setup screen, which writes each widget's label under appwidget_[id] in these
     * preferences.
     */
    public static final String PREFS_NAME = "com.sanatan.lanvomex.activity.DateTithiWidget";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Calendar today = Calendar.getInstance();
        // Constructing the holder opens the database before queryData runs.
        new LanvomexDatabaseHolder(context, "frmWidget");
        // Rows are keyed by the day in dd-MM-yyyy form, e.g. 07-03-2024.
        PanchangLocation row = LanvomexDatabaseHolder.queryData(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(today.getTime()));
        String tithi = "";
        if (row != null && row.tithiNumbers != null) {
            // Only the first line of tithiNumbers is used when it holds several lines.
            int number = Integer.parseInt(row.tithiNumbers.split("\n")[0].trim());
            // Tithis 15 and 30 are shown without the paksha prefix; tithi 5, for example, gives
            // paksha + " " + name.
            tithi = (number == 15 || number == 30 ? "" : row.paksha + " ") + LanvomexFormatter.getTithiName(number);
        }
        // Month names sit after launchCount leading entries, so March with launchCount 3 reads
        // imageUrls[2 + 3] = imageUrls[5]. A negative launchCount counts as 0.
        String date = LanvomexFormatter.toLocalDigits("" + today.get(Calendar.DAY_OF_MONTH), AdInitializer.language)
                + " " + AdInitializer.imageUrls[today.get(Calendar.MONTH) + Math.max(AdInitializer.launchCount, 0)];
        Intent open = new Intent(context, AdInitializer.adViewClass);
        open.putExtra("request_from", "tithiwidget");
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.date_tithi_widget);
        views.setTextViewText(R.id.widget_label, context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString("appwidget_" + appWidgetId, context.getString(R.string.appwidget_text)));
        views.setTextViewText(R.id.widget_date, date);
        views.setTextViewText(R.id.widget_tithi, tithi.trim());
        // Using the widget id as the request code keeps one PendingIntent per widget.
        // FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_IMMUTABLE supplies the mutability
        // flag that newer Android requires.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, appWidgetId, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
