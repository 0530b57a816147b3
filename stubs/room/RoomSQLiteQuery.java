// Stand-in for androidx.room.RoomSQLiteQuery (acquire takes (argCount, sql), the R8 order): pooled SQL text plus 1-based bindings.
package room;

import android.database.sqlite.SQLiteProgram;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class RoomSQLiteQuery {
    private static final int POOL_LIMIT = 10;
    private static final ArrayDeque<RoomSQLiteQuery> POOL = new ArrayDeque<>();

    private String sql;
    private int argCount;
    private Object[] args = new Object[1];

    private RoomSQLiteQuery() {
    }

    public static RoomSQLiteQuery acquire(int argCount, String sql) {
        RoomSQLiteQuery query;
        synchronized (POOL) {
            query = POOL.poll();
        }
        if (query == null) {
            query = new RoomSQLiteQuery();
        }
        if (query.args.length < argCount + 1) {
            query.args = new Object[argCount + 1];
        }
        query.sql = sql;
        query.argCount = argCount;
        return query;
    }

    public String getSql() {
        return sql;
    }

    public void bindLong(int index, long value) {
        args[index] = value;
    }

    public void bindString(int index, String value) {
        args[index] = value;
    }

    public void bindNull(int index) {
        args[index] = null;
    }

    /**
     * Room also binds doubles and blobs; this stub stores only longs, strings and nulls, so bindTo
     * handles just those three kinds.
     */
    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i <= argCount; i++) {
            Object value = args[i];
            if (value == null) {
                program.bindNull(i);
            } else if (value instanceof Long) {
                program.bindLong(i, (Long) value);
            } else {
                program.bindString(i, (String) value);
            }
        }
    }

    public void release() {
        Arrays.fill(args, null);
        sql = null;
        argCount = 0;
        synchronized (POOL) {
            if (POOL.size() < POOL_LIMIT && !POOL.contains(this)) {
                POOL.push(this);
            }
        }
    }
}
