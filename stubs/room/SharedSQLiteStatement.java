// Stand-in for androidx.room.SharedSQLiteStatement: one compiled statement reused while free, a fresh one while it is in use.
package room;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private volatile SupportSQLiteStatement shared;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    /**
     * Room checks here that it is not on the main thread; this stub compiles on any thread without
     * that check.
     */
    public SupportSQLiteStatement acquire() {
        if (!inUse.compareAndSet(false, true)) {
            return compile();
        }
        if (shared == null) {
            shared = compile();
        }
        return shared;
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == shared) {
            inUse.set(false);
        }
    }

    private SupportSQLiteStatement compile() {
        return new SupportSQLiteStatement(database.g().getWritableDatabase().compileStatement(createQuery()));
    }
}
