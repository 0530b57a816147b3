/*
 * Opens a dialog from the Material time picker package for the reminder form. The time is preset
 * from the tvTime text when that text is exactly five characters, and from the current clock
 * otherwise. The fresh Calendar is stored on the fragment and handed to the registered
 * ReminderTimeClickListener, so both share one instance.
 */
package app.lanvomex.ui2;

import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

import kotlin.text.StringsKt;

public final class TimePickerOpenClickListener implements View.OnClickListener {
    public final CreateReminderFragment fragment;

    public TimePickerOpenClickListener(CreateReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override
    public final void onClick(View v) {
        CreateReminderFragment reminderFragment = this.fragment;
        Calendar calendar = Calendar.getInstance();
        reminderFragment.calendar = calendar;
        // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the default is the current
        // 24-hour time.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int pmPeriod = 1;
        CharSequence charSequence = reminderFragment.binding.tvTime.getText().toString();
        if ((StringsKt.trim(charSequence).toString().length() > 0 ? 1 : 0) != 0) {
            String obj = reminderFragment.binding.tvTime.getText().toString();
            // Only a five-character text is parsed, so "09:30" gives hour 9 and minute 30; other
            // non-empty texts keep the clock values.
            if (obj.length() == 5) {
                hour = Integer.parseInt(StringsKt.split(StringsKt.trim(obj).toString(), new String[]{":"}, false, 0).get(0));
                obj = StringsKt.trim(reminderFragment.binding.tvTime.getText().toString()).toString();
                minute = Integer.parseInt(StringsKt.split(obj, new String[]{":"}, false, 0).get(1));
            }
        }
        com.google.android.material.timepicker.g_2 defaultModel = new com.google.android.material.timepicker.g_2();
        int defaultHour = defaultModel.s;
        int defaultMinute = defaultModel.t;
        // Values copied from a default instance are overwritten at once by the chosen hour and
        // minute, so only those reach the picker; 14:05 ends with v = 1, s = 14, t = 5.
        com.google.android.material.timepicker.g_2 timeModel = new com.google.android.material.timepicker.g_2(0);
        timeModel.t = defaultMinute % 60;
        timeModel.v = defaultHour >= 12 ? 1 : 0;
        timeModel.s = defaultHour;
        timeModel.v = hour < 12 ? 0 : pmPeriod;
        timeModel.s = hour;
        timeModel.t = minute % 60;
        com.google.android.material.timepicker.d_2 timePicker = new com.google.android.material.timepicker.d_2();
        Bundle bundle = new Bundle();
        // The model goes in under TIME_PICKER_TIME_MODEL; every other key is set to 0.
        bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
        bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
        bundle.putInt("TIME_PICKER_TITLE_RES", 0);
        bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
        bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
        bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
        timePicker.setArguments(bundle);
        timePicker.A0.add(new ReminderTimeClickListener(calendar, timePicker, reminderFragment));
        // Shown through the parent fragment manager under the tag "TAG_TIME_PICKER".
        timePicker.show(reminderFragment.getParentFragmentManager(), "TAG_TIME_PICKER");
    }
}
