/*
 * Shared statement setting isShow on the row matched by id; ReminderDaoImpl.updateShow binds the
 * flag first, then the id.
 */
package app.reminder.db;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

public final class ReminderShowUpdateQuery extends SharedSQLiteStatement {
    public ReminderShowUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE reminderlist Set isShow = ?  where id LIKE ?";
    }
}
