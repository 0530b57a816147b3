// Stand-in for androidx.room.util.DBUtil.query (renamed dbquery.QueryHelper): runs a RoomSQLiteQuery with its typed bindings.
package dbquery;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

import room.RoomDatabase;
import room.RoomSQLiteQuery;

public final class QueryHelper {
    public static Cursor query(RoomDatabase database, RoomSQLiteQuery query) {
        return database.g().getWritableDatabase().rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), null, null);
    }
}
