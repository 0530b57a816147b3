/*
 * Maps a 1-based ListDialog choice to a ListViewActivity launch. Choice 1 logs Dharma Shikshan
 * Details and opens rashtradharmarakshan, and choice 2 logs Hindu Rashtra and opens hindurashtra.
 * Each also passes a title_id String and a feed url.
 */
package app.lanvomex.ui;

import android.content.Intent;

import app.core.BaseApplication;
import app.lanvomex.ListDialog;
import app.lanvomex.PrefUtils;

import gujarati.panchang.calendar.R;

import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.common.activities.ListViewActivity;

public final class RashtraCategoryListener implements ListDialog.ItemSelectionListener {
    public final LibDashboardActivity activity;

    public RashtraCategoryListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        LibDashboardActivity libDashboardActivity = this.activity;
        Intent intent = new Intent(libDashboardActivity, ListViewActivity.class);
        // Other choices, including 0, return without starting anything.
        if (i == 1) {
            BaseApplication.logEvent("Dharma Shikshan Details");
            intent.putExtra("section", "rashtradharmarakshan");
            intent.putExtra("title_id", "2131755372");
            // The url is the base_feed_URL preference followed by the rastra_dharma_rakshan_url
            // string resource, and it travels alongside section and title_id.
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.rastra_dharma_rakshan_url));
        } else if (i == 2) {
            BaseApplication.logEvent("Hindu Rashtra");
            intent.putExtra("section", "hindurashtra");
            intent.putExtra("title_id", "2131755186");
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.hindu_rashtra_url));
        } else {
            return;
        }
        libDashboardActivity.startActivity(intent);
    }
}
