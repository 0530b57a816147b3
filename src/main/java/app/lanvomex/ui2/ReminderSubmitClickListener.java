/*
 * Handles the reminder form's submit: it hides the keyboard, copies the form into the
 * ReminderViewModel, and saves only when the entered moment lies in the future and the note and
 * time fields are filled. An edit (selectedIndex not -1) updates the stored row and reschedules
 * its alarm. Otherwise a new ReminderItem is inserted, and an alarm is set with the returned id.
 * After a save, the form is reset and the list is reloaded with the timeText value; each failed
 * check ends in a toast.
 */
package app.lanvomex.ui2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import app.lanvomex.AppLog;

import app.core.BaseApplication;
import app.reminder.db.ReminderDao;
import gujarati.panchang.calendar.R;
import model.ReminderItem;
import lanvomex.common.database.ReminderDatabase;
import kotlin.text.StringsKt;
import app.lanvomex.AppUtils;
import app.reminder.ReminderViewModel;

public final class ReminderSubmitClickListener implements View.OnClickListener {
    public final CreateReminderFragment fragment;

    public ReminderSubmitClickListener(CreateReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

    @Override
    public final void onClick(View v) {
        CreateReminderFragment reminderFragment = this.fragment;
        // The root view supplies both the context for the input service and the window token
        // needed to hide the keyboard.
        View view = reminderFragment.binding.getRoot();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The view-model fields are filled crosswise: dateText gets the note text, titleText the
        // time text, and timeText the date parsed from dateStr; all later code relies on this
        // mapping.
        reminderFragment.reminderViewModel.dateText.set(reminderFragment.binding.etNoteSelection.getText().toString());
        reminderFragment.reminderViewModel.titleText.set(reminderFragment.binding.tvTime.getText().toString());
        reminderFragment.reminderViewModel.timeText.set(AppUtils.parseDisplayDate(reminderFragment.binding.dateStr.getText().toString()));
        StringBuilder sb = new StringBuilder();
        // Builds "<parsed date> <time>", which parseDateToMillis turns into the reminder moment
        // for the future check.
        StringBuilder append = sb.append(reminderFragment.reminderViewModel.timeText.get()).append(' ');
        String stringBuilder = append.append(reminderFragment.reminderViewModel.titleText.get()).toString();
        AppLog.d("APPLOG", "onBtnSubmit: " + System.currentTimeMillis() + ' ' + stringBuilder + ' '
                + ReminderViewModel.parseDateToMillis(stringBuilder));
        // A moment at or before now, an empty note, or an empty time all skip saving and fall
        // through to the toast at the end.
        if (System.currentTimeMillis() < ReminderViewModel.parseDateToMillis(stringBuilder)
                && reminderFragment.binding.etNoteSelection.getText().toString().length() > 0
                && reminderFragment.binding.tvTime.getText().toString().length() > 0) {
            // The time text is split on ":" and both parts are parsed, so "18:05" sets hour 18 and
            // minute 5; the text must contain a colon.
            reminderFragment.reminderViewModel.hour = Integer.parseInt(StringsKt.split(reminderFragment.binding.tvTime.getText().toString(), new String[]{":"}, false, 0).get(0));
            reminderFragment.reminderViewModel.minute = Integer.parseInt(StringsKt.split(reminderFragment.binding.tvTime.getText().toString(), new String[]{":"}, false, 0).get(1));
            ReminderViewModel reminderViewModel = reminderFragment.reminderViewModel;
            ObservableField dateText = reminderViewModel.dateText;
            // Second check: all three fields must be non-blank; otherwise a toast appears and the
            // method returns before any reset.
            boolean z = !StringsKt.isBlank(String.valueOf(dateText.get()));
            ObservableField timeText = reminderViewModel.timeText;
            ObservableField titleText;
            if (z && !StringsKt.isBlank(String.valueOf(timeText.get()))
                    && !StringsKt.isBlank(String.valueOf((titleText = reminderViewModel.titleText).get()))) {
                String dateValue = String.valueOf(dateText.get());
                String timeValue = String.valueOf(timeText.get());
                String titleValue = String.valueOf(titleText.get());
                long reminderId = reminderViewModel.selectedTimestamp;
                int selectedIndex = reminderViewModel.selectedIndex;
                ReminderDatabase database = reminderViewModel.database;
                // A selectedIndex other than -1 marks an edit of the reminder whose id is
                // selectedTimestamp. Both are reset to -1 afterwards, so the next submit inserts.
                if (selectedIndex != -1) {
                    if (database != null) {
                        ReminderDao reminderDao = database.reminderDao();
                        if (reminderDao != null) {
                            // With no database or DAO the row is not updated, but the alarm is
                            // still rescheduled.
                            reminderDao.update(reminderId, dateValue, timeValue, titleValue);
                        }
                    }
                    reminderViewModel.setAlarm(reminderViewModel.buildPendingIntent(0, reminderId, dateValue, reminderViewModel.hour, reminderViewModel.minute), false, 0);
                    reminderViewModel.selectedIndex = -1;
                    reminderViewModel.selectedTimestamp = -1L;
                } else {
                    ReminderDao reminderDao;
                    Number insertedId;
                    if (database != null && (reminderDao = database.reminderDao()) != null) {
                        // New rows carry the value 1 as their fourth argument, and the id returned
                        // by insert becomes the alarm's id.
                        insertedId = reminderDao.insert(new ReminderItem(dateValue, timeValue, titleValue, 1));
                    } else {
                        insertedId = null;
                    }
                    // Without an id no alarm is set, though the form is still reset and success is
                    // reported.
                    if (insertedId != null) {
                        reminderViewModel.setAlarm(reminderViewModel.buildPendingIntent(0, insertedId.longValue(), dateValue, reminderViewModel.hour, reminderViewModel.minute), false, 0);
                    }
                }
                // timeText is not cleared, because the reload below uses it.
                dateText.set("");
                titleText.set("");
            } else {
                Toast.makeText(reminderViewModel.appContext, "Enter All Filed data", Toast.LENGTH_SHORT).show();
                return;
            }
            reminderViewModel.loadReminders(String.valueOf(timeText.get()));
            // The visible form fields go back to their placeholder texts.
            reminderFragment.binding.etNoteSelection.getText().clear();
            reminderFragment.binding.textView3.setText(reminderFragment.getString(R.string.time));
            reminderFragment.binding.tvTime.setText(reminderFragment.getString(R.string.time_selection));
            Toast.makeText(reminderFragment.getContext(), R.string.reminder_added, Toast.LENGTH_SHORT).show();
            BaseApplication.logEvent("Reminder Added");
            return;
        }
        // An empty note gives reminder_not_added; any other failure of the first check (a past
        // moment or an empty time) gives reminder_warning.
        Toast.makeText(reminderFragment.getContext(), reminderFragment.binding.etNoteSelection.getText().toString().length() == 0 ? R.string.reminder_not_added : R.string.reminder_warning, Toast.LENGTH_SHORT).show();
    }
}
