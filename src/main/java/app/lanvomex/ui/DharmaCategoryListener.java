/*
 * Maps a 1-based ListDialog choice to a ListViewActivity launch. Choice 1 opens the adhyatma
 * section and choice 2 the dharmashikshan section, each with its own logged event, a title_id
 * string and a feed url.
 */
package app.lanvomex.ui;

import android.content.Intent;

import app.core.BaseApplication;
import app.lanvomex.ListDialog;
import app.lanvomex.PrefUtils;

import gujarati.panchang.calendar.R;

import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.common.activities.ListViewActivity;

public final class DharmaCategoryListener implements ListDialog.ItemSelectionListener {
    public final LibDashboardActivity activity;

    public DharmaCategoryListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        LibDashboardActivity libDashboardActivity = this.activity;
        Intent intent = new Intent(libDashboardActivity, ListViewActivity.class);
        // Any choice other than 1 or 2, including 0, returns before startActivity.
        if (i == 1) {
            BaseApplication.logEvent("Adhyatma Details");
            intent.putExtra("section", "adhyatma");
            intent.putExtra("title_id", "2131755070");
            // The url is the base_feed_URL preference followed by the section's string resource,
            // and title_id goes in as a String extra.
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.adhyatma_url));
        } else if (i == 2) {
            BaseApplication.logEvent("Dharma Shikshan");
            intent.putExtra("section", "dharmashikshan");
            intent.putExtra("title_id", "2131755147");
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.dharma_shikshan_url));
        } else {
            return;
        }
        libDashboardActivity.startActivity(intent);
    }
}
