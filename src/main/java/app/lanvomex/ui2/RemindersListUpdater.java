/*
 * Runs on each reminders list emitted through LiveDataObserver. It rebuilds the fragment's
 * RecyclerView with a new layout manager and a new RecyclerReminderAdapter, stores the list size
 * under "reminder_count", and hides the list when it is empty.
 */
package app.lanvomex.ui2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import gujarati.panchang.calendar.databinding.FragmentExistingRemindersBinding;
import app.lanvomex.PrefUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemindersListUpdater extends Lambda implements Function1 {
    public final ExistingRemindersFragment fragment;

    public RemindersListUpdater(ExistingRemindersFragment fragment) {
        // Arity 1 matches the single argument Function1 takes.
        super(1);
        this.fragment = fragment;
    }

    /**
     * Shows the given reminders in the list and stores how many there are.
     *
     * @param obj The list of reminders
     * @return Unit
     */
    @Override
    public final Object invoke(Object obj) {
        // The observed value must be a List; any other type fails this cast.
        List list = (List) obj;
        ExistingRemindersFragment fragment = this.fragment;
        FragmentExistingRemindersBinding existingRemindersBinding = fragment.binding;
        fragment.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        existingRemindersBinding.recyclerviewReminder.setLayoutManager(linearLayoutManager);
        FragmentExistingRemindersBinding existingRemindersBinding2 = fragment.binding;
        Context context = fragment.requireContext();
        // A new adapter is built on every change rather than updating the old one.
        RecyclerReminderAdapter rra = new RecyclerReminderAdapter(context, list, fragment, false);
        existingRemindersBinding2.recyclerviewReminder.setAdapter(rra);
        // The count is rewritten on every change, so an empty list stores 0.
        PrefUtils.putInt(fragment.requireContext(), "reminder_count", list.size());
        FragmentExistingRemindersBinding existingRemindersBinding3 = fragment.binding;
        // The values 8 and 0 are View.GONE and View.VISIBLE; GONE also frees the list's layout
        // space.
        View recyclerView = existingRemindersBinding3.recyclerviewReminder;
        // Hide the list when there are no reminders
        recyclerView.setVisibility(list.isEmpty() ? 8 : 0);
        // Function1 must return a value, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
