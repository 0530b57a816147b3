/*
 * Insertion adapter that writes one ReminderItem as a reminderlist row; ReminderDaoImpl.insert
 * acquires it, calls bind and releases it inside a transaction.
 */
package app.reminder.db;

import model.ReminderItem;

import room.EntityInsertionAdapter;
import room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

public final class ReminderInsertAdapter extends EntityInsertionAdapter {
    public ReminderInsertAdapter(RoomDatabase database) {
        super(database);
    }

    // An id of 0 is stored as NULL so the database assigns one.
    @Override
    public final String createQuery() {
        // OR ABORT makes an insert whose id already exists fail with a constraint error instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `reminderlist` (`id`,`title`,`date`,`time`,`isShow`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    /**
     * Positions 1 to 5 follow the column list: id, title, date, time, isShow. Null strings are
     * bound as NULL, and an entity that is not a ReminderItem fails the cast.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ReminderItem item = (ReminderItem) entity;
        statement.bindLong(1, item.id);
        String title = item.title;
        if (title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        String date = item.date;
        if (date == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, date);
        }
        String time = item.time;
        if (time == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, time);
        }
        statement.bindLong(5, item.isShow);
    }
}
