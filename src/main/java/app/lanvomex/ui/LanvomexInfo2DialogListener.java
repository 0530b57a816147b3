/*
 * Dialog button handler for LanvomexInfo2Activity that dismisses the dialog first and then calls
 * checkLocationPermission, passing the activity itself as the argument.
 */
package app.lanvomex.ui;

import android.content.DialogInterface;

import lanvomex.common.activities.LanvomexInfo2Activity;

public final class LanvomexInfo2DialogListener implements DialogInterface.OnClickListener {
    public final LanvomexInfo2Activity activity;

    public LanvomexInfo2DialogListener(LanvomexInfo2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.checkLocationPermission(this.activity);
    }
}
