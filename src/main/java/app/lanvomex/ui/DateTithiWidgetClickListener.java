/*
 * Each tap logs an event and starts LanvomexInfo2Activity, passing the day, month and year read
 * from a fresh Calendar as int extras.
 */
package app.lanvomex.ui;

import android.content.Intent;
import android.view.View;

import app.core.BaseApplication;

import java.util.Calendar;

import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.common.activities.LanvomexInfo2Activity;

/**
 * When the dashboard date widget is tapped, opens LanvomexInfo2Activity for today with the event
 * key DATE_CLICK.
 */
public final class DateTithiWidgetClickListener implements View.OnClickListener {
    public final LibDashboardActivity activity;

    public DateTithiWidgetClickListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseApplication.logEvent("LanvomexInfo - On Dashboard DateTithiWidgetClick");
        Calendar instance = Calendar.getInstance();
        LibDashboardActivity libDashboardActivity = this.activity;
        // The Intent is built with the activity's appContext, but the activity itself starts it.
        Intent intent = new Intent(libDashboardActivity.appContext, LanvomexInfo2Activity.class);
        intent.putExtra("EVENT_KEY", "DATE_CLICK");
        intent.putExtra("selected_date", instance.get(5));
        // Calendar.MONTH is 0-based, so adding 1 sends 1 for January through 12 for December.
        intent.putExtra("selected_month", instance.get(2) + 1);
        intent.putExtra("selected_year", instance.get(1));
        libDashboardActivity.startActivity(intent);
    }
}
