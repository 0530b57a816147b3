/*
 * Contract for reminder storage, implemented by ReminderDaoImpl: whole-table and per-date counts,
 * lookups by id, by exact date or from a date onward, inserts, edits, deletes and flagging a
 * reminder as shown.
 */
package app.reminder.db;

import model.ReminderItem;

import java.util.ArrayList;

public interface ReminderDao {
    int count();

    void delete(long id);

    int countByDate(String date);

    void update(long id, String title, String date, String time);

    void updateShow(long id);

    ArrayList<ReminderItem> getFromDate(String date);

    ArrayList<ReminderItem> getByDate(String date);

    ArrayList<ReminderItem> getAll();

    ReminderItem getById(long id);

    long insert(ReminderItem item);
}
