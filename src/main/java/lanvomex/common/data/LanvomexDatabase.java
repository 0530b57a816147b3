package lanvomex.common.data;

import android.database.sqlite.SQLiteDatabase;

import l1.t_2;

/**
 * The bundled lanvomex_info_db, copied from assets by DatabaseCopier and opened through the
 * builder in LanvomexDatabaseHolder. The table is only created here when the file has none.
 */
public class LanvomexDatabase extends t_2 {
    private PanchangDao panchangDao;

    @Override
    protected int version() {
        return 1;
    }

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS panchang (date TEXT PRIMARY KEY NOT NULL, pournimantaMonth TEXT, amantaMonth TEXT, "
                + "kaliyugYear TEXT, dinvishesh TEXT, shakaSamvat TEXT, vikramSamvat TEXT, ayan TEXT, rutu TEXT, paksha TEXT, "
                + "tithiNumbers TEXT, tithiTime TEXT, nakshatra TEXT, nakshatraTime TEXT, yog TEXT, yogTime TEXT, karan TEXT, "
                + "karanTime TEXT, moonSign TEXT, moonSignTime TEXT)");
    }

    public synchronized PanchangDao dao() {
        if (panchangDao == null) {
            panchangDao = new PanchangDao(this);
        }
        return panchangDao;
    }
}
