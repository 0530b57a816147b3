package app.lanvomex.ui;

import android.content.Intent;
import android.view.View;

import lanvomex.common.activities.LanvomexInfo2Activity;
import lanvomex.common.activities.RemindersActivity;

/**
 * Opens the reminders screen from the lanvomex info screen whenever the bound view is tapped.
 */
public final class RemindersClickListener implements View.OnClickListener {
    public final LanvomexInfo2Activity activity;

    public RemindersClickListener(LanvomexInfo2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.activity, RemindersActivity.class));
    }
}
