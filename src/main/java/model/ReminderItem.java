package model;

/**
 * One row of the reminderlist table. An id of 0 means the row is not stored yet; the insert then
 * lets the database assign one.
 */
public class ReminderItem {
    public long id;
    public String title;
    public String date;
    public String time;
    public int isShow;

    public ReminderItem(long id, String title, String date, String time, int isShow) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.time = time;
        this.isShow = isShow;
    }

    public ReminderItem(String title, String date, String time, int isShow) {
        this(0L, title, date, time, isShow);
    }
}
