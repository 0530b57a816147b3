/*
 * Shared statement rewriting a reminder's title, date and time; parameters go title, date, time,
 * then id, as ReminderDaoImpl.update binds them.
 */
package app.reminder.db;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

public final class ReminderUpdateQuery extends SharedSQLiteStatement {
    public ReminderUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE reminderlist  SET title = ?, date =?, time = ?  where id LIKE ?";
    }
}
