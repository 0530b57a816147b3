/*
 * When the widget setup screen's button is pressed, stores the typed label for that widget id,
 * redraws the widget through the provider, and closes the screen with an OK result that carries
 * the id.
 */
package app.lanvomex.ui;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import gujarati.panchang.calendar.activity.DateTithiWidgetProvider;

/**
 * Confirms the widget's configuration: saves the typed label under appwidget_[id], draws the
 * widget, and returns the id as the screen's OK result.
 */
public final class DateTithiWidgetAddClickListener implements View.OnClickListener {
    public final DateTithiWidgetConfigActivity activity;

    public DateTithiWidgetAddClickListener(DateTithiWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DateTithiWidgetConfigActivity activity = this.activity;
        // apply() updates the in-memory preferences at once, so the redraw on the next line
        // already reads the new label.
        activity.getSharedPreferences(DateTithiWidgetProvider.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("appwidget_" + activity.appWidgetId, activity.textInput.getText().toString()).apply();
        DateTithiWidgetProvider.updateAppWidget(activity, AppWidgetManager.getInstance(activity), activity.appWidgetId);
        // -1 is RESULT_OK. The home screen keeps the new widget only when setup returns OK
        // together with the widget id.
        activity.setResult(-1, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId));
        activity.finish();
    }
}
