package app.lanvomex.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Closes the given fragment by popping its manager's back stack, which brings back the form it
 * replaced.
 */
public final class CloseFragmentListener implements View.OnClickListener {
    public final ExistingRemindersFragment fragment;

    public CloseFragmentListener(ExistingRemindersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        FragmentManager supportFragmentManager = fragment.getParentFragmentManager();
        supportFragmentManager.popBackStack();
    }
}
