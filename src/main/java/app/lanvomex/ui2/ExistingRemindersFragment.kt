/*
 * Lists the reminders for the date stored in preferences and handles the edit and delete actions
 * reported for them. onCreateView binds the layout, shows the date and observes the
 * activity-scoped ReminderViewModel's reminders through RemindersListUpdater. onResume reloads
 * that date's reminders each time the fragment returns, which feeds the observer. An edit needs a
 * CreateReminderFragment as the target fragment, because the stored reminder is copied into that
 * fragment's form and view model.
 */
package app.lanvomex.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.BaseApplication
import app.lanvomex.AppUtils
import app.lanvomex.PrefUtils
import app.reminder.ReminderViewModel
import gujarati.panchang.calendar.databinding.FragmentExistingRemindersBinding
import lanvomex.common.interfaces.ReminderActionListener
import model.ReminderItem as ReminderEntity

class ExistingRemindersFragment : Fragment(), ReminderActionListener {
    lateinit var binding: FragmentExistingRemindersBinding
    private lateinit var date: String
    lateinit var reminderViewModel: ReminderViewModel
    override fun onReminderResult(requestCode: Int, resultCode: Int, reminder: ReminderEntity) {
        // Action 2 deletes the reminder, action 1 loads it into the create form for editing
        if (requestCode == 2) {
            reminderViewModel.deleteReminder(reminder)
            val adapter = binding.recyclerviewReminder.adapter as RecyclerReminderAdapter
            // resultCode carries the row position, so the same index is removed from the adapter's
            // list.
            adapter.removeItem(resultCode)
            BaseApplication.logEvent("Reminder Deleted")
        } else if (requestCode == 1) {
            val reminderFrag = getTargetFragment() as CreateReminderFragment
            val reminderViewModel1 = reminderFrag.reminderViewModel
            var timestamp = reminder.id
            // The reminder is read again from the database by its id, so the form shows the stored
            // values.
            var reminderEntity: ReminderEntity? =
                reminderViewModel1.database?.reminderDao()?.getById(timestamp!!)
            // The form comes back from the back stack before it is filled. getParentFragmentManager
            // throws when the fragment is not attached, so this runs only while it is added.
            if (isAdded) {
                val manager = getParentFragmentManager()
                manager.popBackStackImmediate()
            }
            val binding1 = reminderFrag.binding
            // date is set before updateViewVisibility runs, so the visibility check uses the
            // reminder's date rather than the one from preferences.
            reminderFrag.date = reminderEntity?.date
            binding1.dateStr.text = AppUtils.formatDisplayDate(reminderEntity?.date)
            binding1.tvTime.text = reminderEntity?.time
            binding1.etNoteSelection.setText(reminderEntity?.title)
            reminderFrag.updateViewVisibility()
            // The id and the row position are kept on the target fragment's view model to record
            // which reminder and which list row this edit refers to.
            reminderViewModel1.selectedTimestamp = timestamp!!
            reminderViewModel1.selectedIndex = resultCode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExistingRemindersBinding.inflate(getLayoutInflater(), null, false)
        reminderViewModel = ViewModelProvider(requireActivity()).get<ReminderViewModel>(
            ReminderViewModel::class.java
        )
        date = "" + PrefUtils.getInt2(getContext(), "selected_year") + "-" + PrefUtils.getInt2(
            getContext(),
            "selected_month"
        ) + "-" + PrefUtils.getInt2(getContext(), "selected_date")
        binding.tvTodayDate.text = AppUtils.formatDisplayDate(date)
        // The formatted display text is parsed back into a date string, and that string is stored
        // in timeText.
        val todaysDate = AppUtils.parseDisplayDate(binding.tvTodayDate.text.toString())
        reminderViewModel.timeText.set(todaysDate)
        reminderViewModel.reminders.observe(
            getViewLifecycleOwner(),
            Observer(RemindersListUpdater(this)::invoke)
        )
        binding.btnNewReminder.setOnClickListener(CloseFragmentListener(this))
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Running in onResume reloads the list whenever the fragment becomes active again, not
        // only when its view is first created.
        reminderViewModel.loadReminders(date)
    }
}
