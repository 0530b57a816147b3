/*
 * Holds the today-date text, the reminder list and the new-reminder button of the existing
 * reminders layout, resolved once when the binding is made. A layout without any of these ids
 * fails with a NullPointerException that names the missing id.
 */
package gujarati.panchang.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import gujarati.panchang.calendar.R;

// View binding of layout res/layout/fragment_existing_reminders.xml.
public final class FragmentExistingRemindersBinding {
    private final LinearLayout rootView;
    public final TextView tvTodayDate;
    public final RecyclerView recyclerviewReminder;
    public final Button btnNewReminder;

    /**
     * Lookups run in field order, so the first missing id is the one reported.
     */
    private FragmentExistingRemindersBinding(View root) {
        rootView = (LinearLayout) root;
        tvTodayDate = find(root, R.id.tv_today_date, "tv_today_date");
        recyclerviewReminder = find(root, R.id.recyclerview_reminder, "recyclerview_reminder");
        btnNewReminder = find(root, R.id.btn_new_reminder, "btn_new_reminder");
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentExistingRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the inflated root itself rather than the parent;
        // attachToParent then adds it by hand.
        View root = inflater.inflate(R.layout.fragment_existing_reminders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view inflated elsewhere without inflating it again. The same required-id checks
     * apply.
     */
    public static FragmentExistingRemindersBinding bind(View root) {
        return new FragmentExistingRemindersBinding(root);
    }

    private static <T extends View> T find(View root, int id, String name) {
        T view = root.findViewById(id);
        // findViewById searches the root and its descendants; nothing found means the layout and
        // this binding disagree.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
