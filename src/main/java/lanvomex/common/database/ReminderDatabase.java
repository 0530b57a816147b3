package lanvomex.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.reminder.db.ReminderDao;
import app.reminder.db.ReminderDaoImpl;

import l1.t_2;

import room.RoomDatabase;

/**
 * The reminders database, one instance per process. getInstance returns null only when the file
 * cannot be opened; a later call tries again.
 */
public class ReminderDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();

    private static ReminderDatabase instance;

    private ReminderDao reminderDao;

    public static ReminderDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    @Override
    protected int version() {
        return 1;
    }

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminderlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, "
                + "`date` TEXT, `time` TEXT, `isShow` INTEGER NOT NULL)");
    }

    public synchronized ReminderDao reminderDao() {
        if (reminderDao == null) {
            reminderDao = new ReminderDaoImpl(this);
        }
        return reminderDao;
    }

    public static final class Companion {
        private Companion() {
        }

        public ReminderDatabase getInstance(Context context) {
            synchronized (ReminderDatabase.class) {
                if (instance == null) {
                    try {
                        t_2.a_2<ReminderDatabase> builder = androidx.navigation.t_2.d(context, ReminderDatabase.class, "reminder_db");
                        // Callers read and write on the main thread.
                        builder.j = true;
                        instance = builder.b();
                    } catch (RuntimeException exception) {
                        exception.printStackTrace();
                    }
                }
                return instance;
            }
        }
    }
}
