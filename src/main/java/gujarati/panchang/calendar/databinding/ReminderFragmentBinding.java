/*
 * Gives the reminder form typed access to its nine views: six texts, the note input and two
 * buttons. inflate inflates the reminder layout and bind wraps an existing view, and both run the
 * constructor. The constructor looks up every view and throws a NullPointerException naming the
 * first id it cannot find, so a binding never holds a null view.
 */
package gujarati.panchang.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import gujarati.panchang.calendar.R;

// View binding of layout res/layout/reminder_fragment.xml.
public final class ReminderFragmentBinding {
    private final LinearLayout rootView;
    public final TextView dateStr;
    public final TextView tvRemaningReminder;
    public final TextView notice;
    public final TextView textView3;
    public final TextView tvTime;
    public final TextView tvNote;
    public final EditText etNoteSelection;
    public final Button btnSubmit;
    public final Button btnViewAllReminders;

    /**
     * The root must be a LinearLayout; any other root type fails here with ClassCastException
     * before any lookup.
     */
    private ReminderFragmentBinding(View root) {
        rootView = (LinearLayout) root;
        dateStr = find(root, R.id.date_str, "date_str");
        tvRemaningReminder = find(root, R.id.tv_remaning_reminder, "tv_remaning_reminder");
        notice = find(root, R.id.notice, "notice");
        textView3 = find(root, R.id.textView3, "textView3");
        tvTime = find(root, R.id.tv_time, "tv_time");
        tvNote = find(root, R.id.tv_note, "tv_note");
        etNoteSelection = find(root, R.id.et_note_selection, "et_note_selection");
        btnSubmit = find(root, R.id.btn_submit, "btn_submit");
        btnViewAllReminders = find(root, R.id.btn_view_all_reminders, "btn_view_all_reminders");
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReminderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Passing attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.reminder_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReminderFragmentBinding bind(View root) {
        return new ReminderFragmentBinding(root);
    }

    private static <T extends View> T find(View root, int id, String name) {
        // The generic return lets each field take its own view type without a cast. A view of the
        // wrong class fails with ClassCastException at the assignment.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
