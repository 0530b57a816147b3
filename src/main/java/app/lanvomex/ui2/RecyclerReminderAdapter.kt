/*
 * Adapts a list of reminder entities to rows that show date, time and title, each with a delete
 * control and, unless hideEdit is set, an edit control. Click listeners are built on each bind and
 * are given the adapter, the holder and that row's reminder. clickListener holds the receiver
 * passed in by the owning fragment.
 */
package app.lanvomex.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lanvomex.AppUtils
import gujarati.panchang.calendar.R
import gujarati.panchang.calendar.databinding.RecyclerviewReminderRowBinding
import lanvomex.common.interfaces.ReminderActionListener
import model.ReminderItem as ReminderEntity

class RecyclerReminderAdapter(
    context: Context?, arrReminder: List<ReminderEntity>,
    clickListener: ReminderActionListener, hideEdit: Boolean
) :
    RecyclerView.Adapter<RecyclerReminderAdapter.ReminderViewHolder>() {
    private val reminders: List<ReminderEntity>
    @JvmField val clickListener: ReminderActionListener
    private val hideEdit: Boolean


    /**
     * The adapter keeps the caller's list object rather than a copy, so removal also shrinks that
     * list, and the list must support removeAt. Example: removing position 2 of 5 rows drops index
     * 2 and notifies only that row, which leaves 4 rows.
     */
    fun removeItem(position: Int) {
        (reminders as MutableList<ReminderEntity>).removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int {
        return reminders.size
    }

    init {
        this.reminders = arrReminder
        this.clickListener = clickListener
        this.hideEdit = hideEdit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recyclerview_reminder_row, null, false)
        val binding = RecyclerviewReminderRowBinding.bind(itemLayoutView)
        return ReminderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val reminder = reminders.get(position)
        val binding = holder.binding
        binding.tvDate.text = AppUtils.formatDisplayDate(reminder.date)
        binding.tvTime.text = reminder.time
        binding.tvTitle.text = reminder.title
        // hideEdit is fixed for each adapter, so a recycled row never needs its edit icon made
        // visible again.
        if (hideEdit) {
            binding.ivEdit.visibility = View.GONE
        } else {
            binding.ivEdit.setOnClickListener(RecyclerActionOneListener(this, holder, reminder))
        }
        binding.ivDelete.setOnClickListener(RecyclerActionTwoListener(this, holder, reminder))
    }

    inner class ReminderViewHolder(val binding: RecyclerviewReminderRowBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
