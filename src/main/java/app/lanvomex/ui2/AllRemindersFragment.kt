/*
 * Lists reminders dated from today onward and deletes them on request. onCreateView binds the
 * layout and observes the reminders LiveData of the activity-scoped ReminderViewModel, passing
 * each value to ReminderListCallback. onResume queries the database with today's date and sets the
 * result, which triggers that observer. onReminderResult removes a reminder from storage through
 * the view model and from the adapter.
 */
package app.lanvomex.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.reminder.ReminderViewModel
import gujarati.panchang.calendar.databinding.FragmentAllExistingRemindersBinding
import lanvomex.common.interfaces.ReminderActionListener
import model.ReminderItem as ReminderEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AllRemindersFragment : Fragment(), ReminderActionListener {
    private lateinit var reminderViewModel: ReminderViewModel
    lateinit var binding: FragmentAllExistingRemindersBinding
    override fun onReminderResult(requestCode: Int, resultCode: Int, reminder: ReminderEntity) {
        // Action 2 deletes the reminder at the given position
        if (requestCode == 2) {
            reminderViewModel.deleteReminder(reminder)
            // The cast needs the RecyclerView's adapter to be a RecyclerReminderAdapter, and
            // resultCode is used as the position of the row to drop.
            val adapter = binding.recyclerviewReminder.adapter as RecyclerReminderAdapter
            adapter.removeItem(resultCode)
        }
    }

    override fun onResume() {
        super.onResume()
        val todaysDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        // If the database or its DAO is null, the safe calls give null, and null is then set as
        // the LiveData value.
        val list = reminderViewModel.database?.reminderDao()?.getFromDate(todaysDate)
        reminderViewModel.reminders.setValue(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllExistingRemindersBinding.inflate(
            getLayoutInflater(), null, false
        )
        reminderViewModel = ViewModelProvider(requireActivity()).get<ReminderViewModel>(
            ReminderViewModel::class.java
        )
        reminderViewModel.reminders.observe(
            getViewLifecycleOwner(),
            Observer(ReminderListCallback(this)::invoke)
        )
        return binding.getRoot()
    }
}
