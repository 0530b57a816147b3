/*
 * Turns a granth sampada dialog choice into a browser visit. Choices 1 and 2 each log their own
 * event and pick the shop or ebook page, and any other index does nothing. The chosen page opens
 * with tracking parameters appended to its address.
 */
package dashboard;

import android.content.Intent;
import android.net.Uri;

import app.core.BaseApplication;
import app.lanvomex.ListDialog;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.LibDashboardActivity;

/**
 * Maps granth sampada choices 1 (book) and 2 (ebook) to the shop pages, with the same tracking
 * parameters as the drawer's shop links.
 */
public final class GranthSampadaItemClickListener implements ListDialog.ItemSelectionListener {
    public final LibDashboardActivity activity;

    public GranthSampadaItemClickListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        LibDashboardActivity libDashboardActivity = this.activity;
        int urlId;
        if (i == 1) {
            BaseApplication.logEvent("Granth Sampada Book");
            urlId = R.string.sanatan_shop_url;
        } else if (i == 2) {
            BaseApplication.logEvent("Granth Sampada eBook");
            urlId = R.string.sanatan_shop_ebook_url;
        } else {
            return;
        }
        // The activity's trackingParams go in as they are, between utm_source and utm_medium: shop
        // URL + "?utm_source=androidapp" + params +
        // "&utm_medium=dialog.menu&utm_campaign=gu.lanvomex".
        String url = libDashboardActivity.getString(urlId) + "?utm_source=androidapp" + libDashboardActivity.trackingParams
                + "&utm_medium=dialog.menu&utm_campaign=gu.lanvomex";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Tags the intent with this app's package, so a browser that honours the extra reuses one
        // tab for this app's links.
        intent.putExtra("com.android.browser.application_id", libDashboardActivity.getPackageName());
        libDashboardActivity.startActivity(intent);
    }
}
