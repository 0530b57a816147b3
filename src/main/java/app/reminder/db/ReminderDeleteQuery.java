/*
 * Shared statement deleting the reminderlist row whose id equals its single parameter, which
 * ReminderDaoImpl.delete binds.
 */
package app.reminder.db;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

public final class ReminderDeleteQuery extends SharedSQLiteStatement {
    public ReminderDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE From reminderlist where id = ?";
    }
}
