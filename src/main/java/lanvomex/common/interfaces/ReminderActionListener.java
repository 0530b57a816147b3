package lanvomex.common.interfaces;

import model.ReminderItem;

/**
 * Receives a reminder row's action: requestCode 1 edits, 2 deletes; resultCode is the row's position.
 */
public interface ReminderActionListener {
    void onReminderResult(int requestCode, int resultCode, ReminderItem reminder);
}
