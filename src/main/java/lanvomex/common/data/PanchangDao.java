package lanvomex.common.data;

import android.database.Cursor;

import cursors.CursorUtil;

import l1.t_2;

import model.PanchangLocation;

/**
 * Reads the bundled panchang table. find returns null for a null date or a date with no row.
 */
public final class PanchangDao {
    public final t_2 database;

    public PanchangDao(t_2 database) {
        this.database = database;
    }

    public PanchangLocation find(String date) {
        if (date == null) return null;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.g().getReadableDatabase().rawQuery("SELECT * FROM panchang WHERE date = ?", new String[]{date});
        try {
            if (!cursor.moveToFirst()) return null;
            PanchangLocation row = new PanchangLocation();
            row.date = text(cursor, "date");
            row.pournimantaMonth = text(cursor, "pournimantaMonth");
            row.amantaMonth = text(cursor, "amantaMonth");
            row.kaliyugYear = text(cursor, "kaliyugYear");
            row.dinvishesh = text(cursor, "dinvishesh");
            row.shakaSamvat = text(cursor, "shakaSamvat");
            row.vikramSamvat = text(cursor, "vikramSamvat");
            row.ayan = text(cursor, "ayan");
            row.rutu = text(cursor, "rutu");
            row.paksha = text(cursor, "paksha");
            row.tithiNumbers = text(cursor, "tithiNumbers");
            row.tithiTime = text(cursor, "tithiTime");
            row.nakshatra = text(cursor, "nakshatra");
            row.nakshatraTime = text(cursor, "nakshatraTime");
            row.yog = text(cursor, "yog");
            row.yogTime = text(cursor, "yogTime");
            row.karan = text(cursor, "karan");
            row.karanTime = text(cursor, "karanTime");
            row.moonSign = text(cursor, "moonSign");
            row.moonSignTime = text(cursor, "moonSignTime");
            return row;
        } finally {
            cursor.close();
        }
    }

    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
