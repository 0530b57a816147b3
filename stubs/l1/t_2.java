// Stand-in for Room's RoomDatabase (R8 name l1.t_2; room.RoomDatabase extends it): a SQLiteOpenHelper over context.getDatabasePath(name), schema and version from the subclass.
package l1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class t_2 {
    // Close lock: held for writing while the database is being closed.
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public final Tracker d = new Tracker();
    private SQLiteOpenHelper helper;
    private SQLiteDatabase opened;
    private boolean allowMainThreadQueries;

    protected abstract int version();

    // Called when the file has no schema yet (and on upgrade), so statements should use IF NOT EXISTS.
    protected abstract void createAllTables(SQLiteDatabase db);

    public boolean m() {
        SQLiteDatabase db = opened;
        return db != null && db.isOpen();
    }

    public SQLiteOpenHelper g() {
        return helper;
    }

    // There are no coroutine transactions here; what is left to check is the main-thread rule.
    public void assertNotSuspendingTransaction() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Database queries on the main thread are not allowed for this database");
        }
    }

    public void beginTransaction() {
        helper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        helper.getWritableDatabase().endTransaction();
    }

    // Invalidation tracker; only multi-instance invalidation can be stopped, and there is none across processes here.
    public static final class Tracker {
        volatile boolean stopped;

        public void e() {
            stopped = true;
        }
    }

    // Builder: j = allow main-thread queries, b() = build (instantiates the class and opens the file).
    public static final class a_2<T extends t_2> {
        private final Context context;
        private final Class<T> type;
        private final String name;
        public boolean j;

        public a_2(Context context, Class<T> type, String name) {
            if (name == null || name.trim().isEmpty()) {
                throw new IllegalArgumentException("Database name must not be empty");
            }
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
            this.type = type;
            this.name = name;
        }

        public T b() {
            T db;
            try {
                db = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create database class " + type.getName(), e);
            }
            t_2 base = db;
            base.allowMainThreadQueries = j;
            base.helper = new SQLiteOpenHelper(context, name, null, base.version()) {
                @Override
                public void onCreate(SQLiteDatabase sqLiteDatabase) {
                    base.createAllTables(sqLiteDatabase);
                }

                @Override
                public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                    base.createAllTables(sqLiteDatabase);
                }
            };
            base.opened = base.helper.getWritableDatabase();
            return db;
        }
    }
}
