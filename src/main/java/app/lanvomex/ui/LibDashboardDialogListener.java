/*
 * Dialog button handler for the dashboard that dismisses the dialog before calling
 * continueAfterDialog, so the dialog is gone whatever that call does; the pressed button is
 * ignored.
 */
package app.lanvomex.ui;

import android.content.DialogInterface;

import lanvomex.common.activities.LibDashboardActivity;

public final class LibDashboardDialogListener implements DialogInterface.OnClickListener {
    public final LibDashboardActivity activity;

    public LibDashboardDialogListener(LibDashboardActivity libDashboardActivity) {
        this.activity = libDashboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.continueAfterDialog();
    }
}
