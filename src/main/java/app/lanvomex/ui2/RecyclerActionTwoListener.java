/*
 * Same as the action-one listener, but it reports action code 2 to the adapter's clickListener
 * with the row position (g, or c when g is -1) and the row's item, so the receiver tells the two
 * actions apart only by that code.
 */
package app.lanvomex.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lanvomex.common.interfaces.ReminderActionListener;
import model.ReminderItem;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerActionTwoListener implements View.OnClickListener {

    public final RecyclerReminderAdapter adapter;
    public final RecyclerReminderAdapter.ReminderViewHolder holder;
    public final ReminderItem item;

    @Override
    public final void onClick(View view) {
        RecyclerReminderAdapter recyclerReminderAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(recyclerReminderAdapter, "this$0");
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        ReminderItem reminderItem = this.item;
        Intrinsics.checkNotNullParameter(reminderItem, "$item");
        ReminderActionListener onActionClickListener = recyclerReminderAdapter.clickListener;
        // When g is -1, c is passed on instead.
        int i = viewHolder.g;
        if (i == -1) {
            i = viewHolder.c;
        }
        onActionClickListener.onReminderResult(2, i, reminderItem);
    }

    public RecyclerActionTwoListener(RecyclerReminderAdapter recyclerReminderAdapter, RecyclerReminderAdapter.ReminderViewHolder reminderViewHolder, ReminderItem reminderItem) {
        this.adapter = recyclerReminderAdapter;
        this.holder = reminderViewHolder;
        this.item = reminderItem;
    }
}
