/*
 * Click handler that copies the time picker's two values into this listener's calendar, the
 * fragment's calendar and the fragment's ReminderViewModel, then shows the time as HH:mm in
 * tvTime. It needs the fragment's reminderViewModel and binding to be set, and it throws
 * UninitializedPropertyAccessException if either one is missing.
 */
package app.lanvomex.ui2;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import gujarati.panchang.calendar.databinding.ReminderFragmentBinding;
import app.reminder.ReminderViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderTimeClickListener implements View.OnClickListener {

    public final Calendar calendar;
    public final MaterialTimePicker timePicker;
    public final CreateReminderFragment reminderFragment;

    @Override
    public final void onClick(View view) {
        MaterialTimePicker timePicker = this.timePicker;
        Intrinsics.checkNotNullParameter(timePicker, "$this_apply");
        CreateReminderFragment reminderFragment = this.reminderFragment;
        Intrinsics.checkNotNullParameter(reminderFragment, "this$0");
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The % 24 keeps the hour
        // in 0–23, so 24 becomes 0.
        this.calendar.set(11, timePicker.U0.s % 24);
        this.calendar.set(12, timePicker.U0.t);

        // The fragment's calendar gets the same hour and minute, so it matches the time shown
        // below.
        reminderFragment.calendar.set(11, timePicker.U0.s % 24);
        reminderFragment.calendar.set(12, timePicker.U0.t);

        ReminderViewModel reminderViewModel = reminderFragment.reminderViewModel;

        if (reminderViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderViewModel");
            throw null;
        }
        // The same % 24 keeps the stored hour equal to the calendar's hour.
        reminderViewModel.hour = timePicker.U0.s % 24;

        ReminderViewModel reminderViewModel2 = reminderFragment.reminderViewModel;
        if (reminderViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderViewModel");
            throw null;
        }
        reminderViewModel2.minute = timePicker.U0.t;

        ReminderFragmentBinding reminderBinding = reminderFragment.binding;
        String format;
        // The binding is checked only after the view model has been updated, so a missing binding
        // throws with the model already changed and the label not yet changed.
        if (reminderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Formats this listener's calendar in the default locale; "HH" is the 24-hour clock, so
        // hour 7 and minute 5 give "07:05".
        format = new SimpleDateFormat("HH:mm").format(this.calendar.getTime());
        reminderBinding.tvTime.setText(format);
    }

    public ReminderTimeClickListener(Calendar calendar, MaterialTimePicker timePicker, CreateReminderFragment reminderFragment) {
        this.calendar = calendar;
        this.timePicker = timePicker;
        this.reminderFragment = reminderFragment;
    }
}
