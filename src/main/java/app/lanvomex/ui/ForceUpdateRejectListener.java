/*
 * Reject handler for the force-update dialog: it logs force_update_rejected and finishes the
 * dashboard, so declining closes that screen instead of letting it continue.
 */
package app.lanvomex.ui;

import android.content.DialogInterface;

import app.core.BaseApplication;

import lanvomex.common.activities.LibDashboardActivity;

public final class ForceUpdateRejectListener implements DialogInterface.OnClickListener {
    public final LibDashboardActivity activity;

    public ForceUpdateRejectListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseApplication.logEvent("force_update_rejected");
        this.activity.finish();
    }
}
