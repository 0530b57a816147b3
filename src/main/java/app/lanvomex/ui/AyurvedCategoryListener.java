/*
 * Turns a choice from a ListDialog into a ListViewActivity launch for one of four feed sections.
 * Choices 1 to 4 each log their own event name and set a section key, a fixed title_id string and
 * a feed url, and then the stored dashboard starts the screen. Any other choice returns without
 * starting anything.
 */
package app.lanvomex.ui;

import android.content.Intent;

import app.core.BaseApplication;
import app.lanvomex.ListDialog;
import app.lanvomex.PrefUtils;

import gujarati.panchang.calendar.R;

import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.common.activities.ListViewActivity;

public final class AyurvedCategoryListener implements ListDialog.ItemSelectionListener {
    /**
     * The dashboard supplies the Context and the preferences for the Intent, and it also starts
     * the resulting screen.
     */
    public final LibDashboardActivity activity;

    public AyurvedCategoryListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        LibDashboardActivity libDashboardActivity = this.activity;
        Intent intent = new Intent(libDashboardActivity, ListViewActivity.class);
        // Choices are 1-based, so 0 or any value above 4 falls to the final else, where nothing is
        // logged or started.
        if (i == 1) {
            BaseApplication.logEvent("Aaptkal Preparations");
            intent.putExtra("section", "aaptkal");
            // title_id is put as a String extra, not an int, so the receiving screen has to read
            // it as a string.
            intent.putExtra("title_id", "2131755033");
            // The url joins the stored base_feed_URL preference with the section's own string
            // resource, here aaptkal_url; the other branches differ only in which resource they
            // append.
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.aaptkal_url));
        } else if (i == 2) {
            BaseApplication.logEvent("Upchar Muhurt");
            intent.putExtra("section", "upcharpaddhati");
            intent.putExtra("title_id", "2131755449");
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.upchar_url));
        } else if (i == 3) {
            BaseApplication.logEvent("Ayurved");
            intent.putExtra("section", "ayurved");
            intent.putExtra("title_id", "2131755092");
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.ayurved_url));
        } else if (i == 4) {
            BaseApplication.logEvent("Medicinal Plants");
            intent.putExtra("section", "medicinalplants");
            intent.putExtra("title_id", "2131755032");
            intent.putExtra("url", PrefUtils.getString2(libDashboardActivity.getApplicationContext(), "base_feed_URL") + libDashboardActivity.getString(R.string.medicinal_plants_url));
        } else {
            return;
        }
        libDashboardActivity.startActivity(intent);
    }
}
