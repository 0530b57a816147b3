package app.lanvomex.ui2;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Removes the given fragment in its own transaction on the fragment's manager.
 */
public final class CloseFragmentListener implements View.OnClickListener {
    public final ExistingRemindersFragment fragment;

    public CloseFragmentListener(ExistingRemindersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        FragmentManager supportFragmentManager = fragment.o();

        // Remove this fragment in a new transaction
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.n(fragment);
        transaction.h();
    }
}
