/*
 * Keeps the dashboard activity for PromoIconAdapter click handling; the class itself declares only
 * this field and its constructor.
 */
package app.lanvomex.ui;

import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.ui.lists.PromoIconAdapter;

public final class DashboardCallbackHolder implements PromoIconAdapter.ClickListener {
    public final LibDashboardActivity activity;

    public DashboardCallbackHolder(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }
}
