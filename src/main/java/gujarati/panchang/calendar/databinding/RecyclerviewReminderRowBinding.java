/*
 * Wraps one reminder row: the title, date and time texts and the edit and delete icons. Each is
 * found by id in the row's LinearLayout root when the binding is built, and a missing id fails at
 * once instead of leaving a null field.
 */
package gujarati.panchang.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gujarati.panchang.calendar.R;

// View binding of layout res/layout/recyclerview_reminder_row.xml.
public final class RecyclerviewReminderRowBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvTime;
    public final ImageView ivEdit;
    public final ImageView ivDelete;

    /**
     * All five views are looked up eagerly, so a row binding is either complete or not made at
     * all.
     */
    private RecyclerviewReminderRowBinding(View root) {
        rootView = (LinearLayout) root;
        tvTitle = find(root, R.id.tv_title, "tv_title");
        tvDate = find(root, R.id.tv_date, "tv_date");
        tvTime = find(root, R.id.tv_time, "tv_time");
        ivEdit = find(root, R.id.iv_edit, "iv_edit");
        ivDelete = find(root, R.id.iv_delete, "iv_delete");
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerviewReminderRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the row is returned unattached unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recyclerview_reminder_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerviewReminderRowBinding bind(View root) {
        return new RecyclerviewReminderRowBinding(root);
    }

    private static <T extends View> T find(View root, int id, String name) {
        // The found view's class is checked only when it is assigned to its typed field, which
        // fails with ClassCastException on a mismatch.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
