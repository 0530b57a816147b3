/*
 * One-argument Kotlin function that takes the reminder list, shows its size in the fragment's
 * remaining-reminder text and stores the same size as "reminder_count" in preferences, then
 * returns Unit.
 */
package app.lanvomex.ui2;

import java.util.List;

import gujarati.panchang.calendar.databinding.ReminderFragmentBinding;
import app.lanvomex.PrefUtils;
import gujarati.panchang.calendar.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReminderCountUpdater extends Lambda implements Function1 {

    public final CreateReminderFragment reminderFragment;

    @Override
    public final Object invoke(Object o) {
        // The argument must be a List, or the cast throws ClassCastException.
        List list = (List) o;
        CreateReminderFragment reminderFragment = this.reminderFragment;

        ReminderFragmentBinding reminderBinding = reminderFragment.binding;
        if (reminderBinding == null) {
            // Throws UninitializedPropertyAccessException if the fragment has no binding yet; the
            // throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String str = reminderFragment.requireContext().getResources().getString(R.string.existing_reminder_n, String.valueOf(list.size()));
        reminderBinding.tvRemaningReminder.setText(str);
        PrefUtils.putInt(this.reminderFragment.requireContext(), "reminder_count", list.size());
        return Unit.INSTANCE;
    }

    public ReminderCountUpdater(CreateReminderFragment reminderFragment) {
        // Arity 1 matches Function1.
        super(1);
        this.reminderFragment = reminderFragment;
    }
}
