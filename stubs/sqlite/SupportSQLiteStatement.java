// Stand-in for androidx.sqlite.db.SupportSQLiteStatement: a thin wrapper over the framework's SQLiteStatement.
package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * Unlike the library interface, this final class has no execute, close, double or blob methods.
 */
public final class SupportSQLiteStatement {
    private final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }
}
