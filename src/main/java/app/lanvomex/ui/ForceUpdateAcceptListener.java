/*
 * Accept handler for the force-update dialog. It opens the store page for this app's own package,
 * logs force_update_accepted, and finishes the dashboard whichever link was used.
 */
package app.lanvomex.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.core.BaseApplication;

import lanvomex.common.activities.LibDashboardActivity;

public final class ForceUpdateAcceptListener implements DialogInterface.OnClickListener {
    public final LibDashboardActivity activity;

    public ForceUpdateAcceptListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LibDashboardActivity libDashboardActivity = this.activity;
        Uri parse = Uri.parse("market://details?id=" + libDashboardActivity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // The market: link needs an app that can handle it; when none can,
        // ActivityNotFoundException switches to the web store link for the same package.
        try {
            libDashboardActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            libDashboardActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + libDashboardActivity.getPackageName())));
        }
        BaseApplication.logEvent("force_update_accepted");
        this.activity.finish();
    }
}
