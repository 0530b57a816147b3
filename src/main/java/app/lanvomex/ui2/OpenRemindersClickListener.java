/*
 * Opens AllRemindersActivity through an explicit intent each time the view is clicked, launching
 * it from the reminder fragment it holds.
 */
package app.lanvomex.ui2;

import android.content.Intent;
import android.view.View;

import lanvomex.common.activities.AllRemindersActivity;

public final class OpenRemindersClickListener implements View.OnClickListener {
    public final CreateReminderFragment fragment;

    public OpenRemindersClickListener(CreateReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override
    public final void onClick(View v) {
        CreateReminderFragment reminderFragment = this.fragment;
        reminderFragment.startActivity(new Intent(reminderFragment.k(), AllRemindersActivity.class));
    }
}
