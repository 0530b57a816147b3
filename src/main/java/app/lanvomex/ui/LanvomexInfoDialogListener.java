/*
 * Dialog button handler for LanvomexInfoActivity that dismisses the dialog first and then calls
 * checkLocationPermission, passing the activity itself as the argument.
 */
package app.lanvomex.ui;

import android.content.DialogInterface;

import lanvomex.common.activities.LanvomexInfoActivity;

public final class LanvomexInfoDialogListener implements DialogInterface.OnClickListener {
    public final LanvomexInfoActivity activity;

    public LanvomexInfoDialogListener(LanvomexInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.checkLocationPermission(this.activity);
    }
}
