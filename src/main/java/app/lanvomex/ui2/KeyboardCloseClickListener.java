/*
 * Closes the soft keyboard over the reminder form, then shows the list of existing reminders in
 * R.id.container and adds the change to the back stack, so Back returns to the form.
 */
package app.lanvomex.ui2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import gujarati.panchang.calendar.databinding.ReminderFragmentBinding;

import gujarati.panchang.calendar.R;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardCloseClickListener implements View.OnClickListener {
    public final CreateReminderFragment fragment;

    public KeyboardCloseClickListener(CreateReminderFragment createReminderFragment) {
        this.fragment = createReminderFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateReminderFragment createReminderFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createReminderFragment, "this$0");
        ReminderFragmentBinding reminderAddBinding = createReminderFragment.binding;
        // An unset binding throws here, before the keyboard is touched or any navigation happens.
        if (reminderAddBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View classification = reminderAddBinding.getRoot();
        InputMethodManager systemService = (InputMethodManager) classification.getContext().getSystemService("input_method");
        // Without an input method service the keyboard step is skipped, but the navigation below
        // still runs.
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(classification.getWindowToken(), 0);
        }
        FragmentManager settingsManager = createReminderFragment.getParentFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(settingsManager);
        ExistingRemindersFragment existingRemindersFragment = new ExistingRemindersFragment();
        // The list hands an edited reminder back to this form, its target.
        existingRemindersFragment.setTargetFragment(createReminderFragment, 1);
        // replace takes the form out of the container, and addToBackStack lets Back restore it.
        fragmentTransaction.replace(R.id.container, existingRemindersFragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
