/*
 * Gives typed access to the reminder list screen's notice text and reminder RecyclerView. inflate
 * or bind looks each one up once by id and fails at once if the layout lacks one, so callers never
 * see a null field.
 */
package gujarati.panchang.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import gujarati.panchang.calendar.R;

// View binding of layout res/layout/fragment_all_existing_reminders.xml.
public final class FragmentAllExistingRemindersBinding {
    private final LinearLayout rootView;
    public final TextView notice;
    public final RecyclerView recyclerviewReminder;

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException.
     */
    private FragmentAllExistingRemindersBinding(View root) {
        rootView = (LinearLayout) root;
        notice = find(root, R.id.notice, "notice");
        recyclerviewReminder = find(root, R.id.recyclerview_reminder, "recyclerview_reminder");
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAllExistingRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params and the returned
        // view is the layout root. The root is added afterwards only on request, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_all_existing_reminders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAllExistingRemindersBinding bind(View root) {
        return new FragmentAllExistingRemindersBinding(root);
    }

    private static <T extends View> T find(View root, int id, String name) {
        // The view's type is checked only when the result is assigned to the typed field.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
