/*
 * Opens DindarshikaActivity from the all-reminders screen, building the Intent from that screen's
 * activity field and passing choice 0 as an int extra.
 */
package app.lanvomex.ui;

import android.content.Intent;
import android.view.View;

import lanvomex.common.activities.AllRemindersActivity;
import lanvomex.common.activities.DindarshikaActivity;

public final class DindarshikaClickListener implements View.OnClickListener {
    public final AllRemindersActivity activity;

    public DindarshikaClickListener(AllRemindersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AllRemindersActivity allRemindersActivity = this.activity;
        Intent intent = new Intent(allRemindersActivity.activity, DindarshikaActivity.class);
        intent.putExtra("choice", 0);
        // The screen itself starts the activity; its activity field is used only as the Intent's
        // Context.
        allRemindersActivity.startActivity(intent);
    }
}
