/*
 * Builds the create-reminder form for a date that is chosen elsewhere and stored in preferences.
 * onCreateView reads year, month and day from PrefUtils, copies them into the activity-scoped
 * ReminderViewModel, loads that date's reminders and wires the buttons to listener classes. An
 * observer passes each reminders value to ReminderCountUpdater. updateViewVisibility reads the
 * date field, so any caller that changes date must call it again afterwards, as
 * ExistingRemindersFragment does when it loads a reminder for editing.
 */
package app.lanvomex.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.lanvomex.AppUtils
import app.lanvomex.PrefUtils
import app.reminder.ReminderViewModel
import gujarati.panchang.calendar.databinding.ReminderFragmentBinding
import lanvomex.common.activities.LanvomexInfo2Activity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class CreateReminderFragment : Fragment() {
    @JvmField var calendar: Calendar = Calendar.getInstance()
    lateinit var reminderViewModel: ReminderViewModel
    lateinit var binding: ReminderFragmentBinding
    var date: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReminderFragmentBinding.inflate(getLayoutInflater(), null, false)
        reminderViewModel = ViewModelProvider(requireActivity()).get(ReminderViewModel::class.java)
        // The parts are joined without zero padding, so month 3 and day 5 give the segments 3 and
        // 5. updateViewVisibility later parses this string with the yyyy-MM-dd pattern.
        date = "" + PrefUtils.getInt2(getContext(), "selected_year") + "-" + PrefUtils.getInt2(
            getContext(),
            "selected_month"
        ) + "-" + PrefUtils.getInt2(getContext(), "selected_date")
        reminderViewModel.day = PrefUtils.getInt2(getContext(), "selected_date")
        reminderViewModel.month = PrefUtils.getInt2(getContext(), "selected_month")
        reminderViewModel.year = PrefUtils.getInt2(getContext(), "selected_year")
        reminderViewModel.timeText.set(date)
        reminderViewModel.loadReminders(date)
        binding.dateStr.text = AppUtils.formatDisplayDate(date)
        updateViewVisibility()
        binding.tvRemaningReminder.setOnClickListener(KeyboardCloseClickListener(this))
        binding.btnSubmit.setOnClickListener(ReminderSubmitClickListener(this))
        binding.btnViewAllReminders.setOnClickListener(OpenRemindersClickListener(this))
        binding.tvTime.setOnClickListener(TimePickerOpenClickListener(this))
        reminderViewModel.reminders.observe(
            getViewLifecycleOwner(),
            Observer(ReminderCountUpdater(this)::invoke)
        )
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // The badge is refreshed only when the host is LanvomexInfo2Activity. Other hosts skip it
        // without error.
        if (getActivity() is LanvomexInfo2Activity) {
            val activity = getActivity() as LanvomexInfo2Activity
            activity.updateReminderBadge()
        }
    }

    /**
     * Compares date with today at day precision. Both calendars are cut to midnight, so a reminder
     * dated today counts as current rather than as earlier than the present moment. Current or
     * future dates show the input controls and hide the notice, and past dates do the reverse.
     */
    fun updateViewVisibility() {
        var isCurrentOrFutureDate = false
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val parsed = formatter.parse(date)
            val reminderCal = Calendar.getInstance()
            reminderCal.time = parsed
            reminderCal[Calendar.HOUR_OF_DAY] = 0
            reminderCal[Calendar.MINUTE] = 0
            reminderCal[Calendar.SECOND] = 0
            reminderCal[Calendar.MILLISECOND] = 0
            val todayCal = Calendar.getInstance()
            todayCal[Calendar.HOUR_OF_DAY] = 0
            todayCal[Calendar.MINUTE] = 0
            todayCal[Calendar.SECOND] = 0
            todayCal[Calendar.MILLISECOND] = 0
            // Example: when date is today, both values are today's midnight, so before returns
            // false and the flag becomes true.
            isCurrentOrFutureDate = !reminderCal.before(todayCal)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (isCurrentOrFutureDate) {
            binding.notice.visibility = View.GONE
            binding.textView3.visibility = View.VISIBLE
            binding.tvTime.visibility = View.VISIBLE
            binding.etNoteSelection.visibility = View.VISIBLE
            binding.tvNote.visibility = View.VISIBLE
            binding.btnSubmit.visibility = View.VISIBLE
            binding.tvRemaningReminder.visibility = View.VISIBLE
        } else {
            binding.notice.visibility = View.VISIBLE
            binding.textView3.visibility = View.GONE
            binding.tvTime.visibility = View.GONE
            binding.etNoteSelection.visibility = View.GONE
            binding.tvNote.visibility = View.GONE
            binding.btnSubmit.visibility = View.GONE
            binding.tvRemaningReminder.visibility = View.GONE
        }
    }
}
