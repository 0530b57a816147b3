/*
 * Renders each list of reminders delivered to it into the fragment's RecyclerView. It sets a
 * LinearLayoutManager and a RecyclerReminderAdapter over the list, saves the list size under
 * "reminder_count" in preferences, and shows either the list or the notice text. Each step reads
 * fragment.binding again and throws if it is still unset. It returns Unit, as a Kotlin function
 * must.
 */
package app.lanvomex.ui2;

import android.content.Context;
import android.widget.TextView;

import gujarati.panchang.calendar.databinding.FragmentAllExistingRemindersBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanvomex.PrefUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;

public final class ReminderListCallback extends Lambda implements Function1 {
    public final AllRemindersFragment fragment;

    public ReminderListCallback(AllRemindersFragment allRemindersFragment) {
        super(1);
        this.fragment = allRemindersFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null value passes this cast but fails checkNotNull below, after the layout manager is
        // already set.
        List list = (List) obj;
        FragmentAllExistingRemindersBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView reminderList = (RecyclerView) binding.recyclerviewReminder;
        this.fragment.getContext();
        reminderList.setLayoutManager(new LinearLayoutManager(1));
        FragmentAllExistingRemindersBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView adapterTarget = (RecyclerView) binding2.recyclerviewReminder;
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNull(list);
        adapterTarget.setAdapter(new RecyclerReminderAdapter(context, list, this.fragment, true));
        // The stored count follows every delivery, so zero is written once all reminders are gone.
        PrefUtils.putInt(this.fragment.requireContext(), "reminder_count", list.size());
        FragmentAllExistingRemindersBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) binding3.recyclerviewReminder;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerviewReminder");
        // With three reminders the list is VISIBLE (0) and the notice GONE (8); with none the two
        // swap.
        recyclerView.setVisibility(list.isEmpty() ^ true ? 0 : 8);
        FragmentAllExistingRemindersBinding binding4 = this.fragment.binding;
        if (binding4 != null) {
            TextView textView = (TextView) binding4.notice;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.notice");
            textView.setVisibility(list.isEmpty() ? 0 : 8);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
