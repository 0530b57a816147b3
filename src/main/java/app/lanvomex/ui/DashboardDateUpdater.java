/*
 * Looks up today's row and hands it to the UI thread. run formats the current date as dd-MM-yyyy,
 * queries LanvomexDatabaseHolder with that key, and posts a DashboardDateRefreshTask that carries
 * the row and the same Calendar, so the displayed date matches the row that was queried.
 */
package app.lanvomex.ui;

import androidx.lifecycle.ViewModelProvider;

import model.PanchangLocation;
import app.model.PanchangViewModel;
import app.database.LanvomexDatabaseHolder;

import app.lanvomex.AppLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import lanvomex.common.activities.LibDashboardActivity;

public final class DashboardDateUpdater implements Runnable {
    public final LibDashboardActivity activity;

    public DashboardDateUpdater(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void run() {
        LibDashboardActivity libDashboardActivity = this.activity;
        // Locale.US keeps the key in ASCII digits whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar now = Calendar.getInstance();
        String modifiedDate = dateFormat.format(now.getTime());
        AppLog.d("LibDashboardActivity", "Date modified is " + modifiedDate);
        new ViewModelProvider(libDashboardActivity).get(PanchangViewModel.class);
        PanchangLocation data = LanvomexDatabaseHolder.queryData(modifiedDate);
        libDashboardActivity.runOnUiThread(new DashboardDateRefreshTask(libDashboardActivity, data, now));
    }
}
