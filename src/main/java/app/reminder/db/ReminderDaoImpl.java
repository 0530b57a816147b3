/*
 * Implements ReminderDao over a RoomDatabase for the reminderlist table. Writes go through four
 * helpers built once in the constructor, an insert adapter and three shared statements that each
 * hold fixed SQL; a write acquires a statement, binds parameters by position, runs it inside a
 * transaction and releases it. Reads build a one-off RoomSQLiteQuery, open a cursor, map rows to
 * ReminderItem by looking up the id, title, date, time and isShow columns by name, then close the
 * cursor and release the query in finally. Every method calls assertNotSuspendingTransaction
 * before touching the database.
 */
package app.reminder.db;

import android.database.Cursor;

import cursors.CursorUtil;

import dbquery.QueryHelper;

import java.util.ArrayList;

import model.ReminderItem;

import room.RoomDatabase;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;

import sqlite.SupportSQLiteStatement;

public final class ReminderDaoImpl implements ReminderDao {
    /**
     * Passed to all four helpers below and also used directly for reads and for opening
     * transactions.
     */
    public final RoomDatabase database;
    public final ReminderInsertAdapter insertAdapter;
    public final ReminderUpdateQuery updateQuery;
    public final ReminderDeleteQuery deleteQuery;
    public final ReminderShowUpdateQuery updateShowQuery;

    /**
     * Builds every helper from the same database, so their statements and the transactions opened
     * here belong to one database.
     */
    public ReminderDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new ReminderInsertAdapter(database);
        this.updateQuery = new ReminderUpdateQuery(database);
        this.deleteQuery = new ReminderDeleteQuery(database);
        this.updateShowQuery = new ReminderShowUpdateQuery(database);
    }

    /**
     * Inserts one row and returns what executeInsert gives, the new row id. The statement is
     * released in the inner finally even when binding or executing throws;
     * setTransactionSuccessful is reached only when both succeed, so otherwise endTransaction
     * leaves the insert uncommitted and the exception propagates with no result.
     */
    @Override
    public final long insert(ReminderItem item) {
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        _db.beginTransaction();
        long _result;
        try {
            ReminderInsertAdapter _adapter = insertAdapter;
            SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                _adapter.bind(_stmt, item);
                _result = _stmt.executeInsert();
            } finally {
                _adapter.release(_stmt);
            }
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
        }
        return _result;
    }

    /**
     * Returns the row matching id, or null when none matches. Columns are found by name, so a
     * missing column makes getColumnIndexOrThrow throw before any row is read; title, date and
     * time become null for SQL NULL, while id and isShow are read as numbers with no null check.
     */
    @Override
    public final ReminderItem getById(long id) {
        String _sql = "SELECT * from reminderlist where id Like ?";
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(1, _sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        Cursor _cursor = QueryHelper.query(_db, _stmt);
        ReminderItem _result;
        try {
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _columnIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _columnIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            // Stays null on an empty cursor; when several rows match, only the first is mapped.
            _result = null;
            if (_cursor.moveToFirst()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_columnIndexOfId);
                String _tmpTitle;
                if (_cursor.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_columnIndexOfTitle);
                }
                String _tmpDate;
                if (_cursor.isNull(_columnIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_columnIndexOfDate);
                }
                String _tmpTime;
                if (_cursor.isNull(_columnIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_columnIndexOfTime);
                }
                int _tmpIsShow;
                _tmpIsShow = _cursor.getInt(_columnIndexOfIsShow);
                _result = new ReminderItem(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpIsShow);
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
        return _result;
    }

    /**
     * Returns every row, latest date first and earliest time within a date: rows (b, 09), (a, 08),
     * (b, 07) as (date, time) come back as (b, 07), (b, 09), (a, 08). Rows are mapped as in
     * getById, and an empty table gives an empty list rather than null.
     */
    @Override
    public final ArrayList<ReminderItem> getAll() {
        String _sql = "SELECT * from reminderlist order by date desc, time asc";
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(0, _sql);
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        Cursor _cursor = QueryHelper.query(_db, _stmt);
        ArrayList<ReminderItem> _result;
        try {
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _columnIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _columnIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            // Presized to the cursor's row count so the adds below never grow the list.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_columnIndexOfId);
                String _tmpTitle;
                if (_cursor.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_columnIndexOfTitle);
                }
                String _tmpDate;
                if (_cursor.isNull(_columnIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_columnIndexOfDate);
                }
                String _tmpTime;
                if (_cursor.isNull(_columnIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_columnIndexOfTime);
                }
                int _tmpIsShow;
                _tmpIsShow = _cursor.getInt(_columnIndexOfIsShow);
                ReminderItem _item_1;
                _item_1 = new ReminderItem(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpIsShow);
                _result.add(_item_1);
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
        return _result;
    }

    /**
     * Returns rows whose date equals the argument, sorted by time. A null date is bound as NULL,
     * and since date = NULL is never true in SQL, that call yields an empty list.
     */
    @Override
    public final ArrayList<ReminderItem> getByDate(String date) {
        String _sql = "SELECT * from reminderlist where date = ? order by time asc";
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(1, _sql);
        int _argIndex = 1;
        if (date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, date);
        }
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        Cursor _cursor = QueryHelper.query(_db, _stmt);
        ArrayList<ReminderItem> _result;
        try {
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _columnIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _columnIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_columnIndexOfId);
                String _tmpTitle;
                if (_cursor.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_columnIndexOfTitle);
                }
                String _tmpDate;
                if (_cursor.isNull(_columnIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_columnIndexOfDate);
                }
                String _tmpTime;
                if (_cursor.isNull(_columnIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_columnIndexOfTime);
                }
                int _tmpIsShow;
                _tmpIsShow = _cursor.getInt(_columnIndexOfIsShow);
                ReminderItem _item_1;
                _item_1 = new ReminderItem(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpIsShow);
                _result.add(_item_1);
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
        return _result;
    }

    /**
     * Returns rows whose date is at or after from, ordered by time alone, so days interleave by
     * time of day: (d2, 08) and (d1, 09) come back in that order even though d1 is earlier. from
     * goes through bindString with no null branch like getByDate, so callers pass a non-null
     * value.
     */
    @Override
    public final ArrayList<ReminderItem> getFromDate(String from) {
        String _sql = "SELECT * from reminderlist where date >= ? order by time asc";
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(1, _sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, from);
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        Cursor _cursor = QueryHelper.query(_db, _stmt);
        ArrayList<ReminderItem> _result;
        try {
            int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _columnIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _columnIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _columnIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_columnIndexOfId);
                String _tmpTitle;
                if (_cursor.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_columnIndexOfTitle);
                }
                String _tmpDate;
                if (_cursor.isNull(_columnIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_columnIndexOfDate);
                }
                String _tmpTime;
                if (_cursor.isNull(_columnIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_columnIndexOfTime);
                }
                int _tmpIsShow;
                _tmpIsShow = _cursor.getInt(_columnIndexOfIsShow);
                ReminderItem _item_1;
                _item_1 = new ReminderItem(_tmpId, _tmpTitle, _tmpDate, _tmpTime, _tmpIsShow);
                _result.add(_item_1);
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
        return _result;
    }

    /**
     * Sets isShow to 1 for the row matching id; parameter 1 is the flag and parameter 2 the id,
     * matching ReminderShowUpdateQuery's SQL. Binding happens before the transaction opens, and
     * the statement is released only after endTransaction, whether the update succeeded or threw.
     */
    @Override
    public final void updateShow(long id) {
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        SharedSQLiteStatement _query = updateShowQuery;
        SupportSQLiteStatement _stmt = _query.acquire();
        _stmt.bindLong(1, 1);
        _stmt.bindLong(2, id);
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
            _query.release(_stmt);
        }
    }

    /**
     * Rewrites title, date and time of the row matching id, in the order of ReminderUpdateQuery's
     * placeholders with the id last, and leaves isShow as it was. The strings go through
     * bindString with no null branch, unlike the insert adapter, so callers pass non-null values.
     */
    @Override
    public final void update(long id, String title, String date, String time) {
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        SharedSQLiteStatement _query = updateQuery;
        SupportSQLiteStatement _stmt = _query.acquire();
        _stmt.bindString(1, title);
        _stmt.bindString(2, date);
        _stmt.bindString(3, time);
        _stmt.bindLong(4, id);
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
            _query.release(_stmt);
        }
    }

    /**
     * Removes the row with this id; an id with no row just makes executeUpdateDelete affect
     * nothing, and the method returns normally either way.
     */
    @Override
    public final void delete(long id) {
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        SharedSQLiteStatement _query = deleteQuery;
        SupportSQLiteStatement _stmt = _query.acquire();
        _stmt.bindLong(1, id);
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
            _query.release(_stmt);
        }
    }

    /**
     * Counts rows whose date equals the argument. COUNT(*) yields a single row read from column 0;
     * the moveToFirst check returns 0 if the cursor comes back empty.
     */
    @Override
    public final int countByDate(String date) {
        String _sql = "SELECT COUNT(*) FROM reminderlist where date = ?";
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(1, _sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, date);
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        Cursor _cursor = QueryHelper.query(_db, _stmt);
        try {
            // The finally block still closes the cursor and releases the query after this value is
            // computed.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Counts every row in the table, read the same way as countByDate.
     */
    @Override
    public final int count() {
        String _sql = "SELECT COUNT(*) FROM reminderlist";
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(0, _sql);
        RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        Cursor _cursor = QueryHelper.query(_db, _stmt);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }
}
