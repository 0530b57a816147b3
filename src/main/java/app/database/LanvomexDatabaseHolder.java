/*
 * Keeps one process-wide LanvomexDatabase in a static field that the constructor opens lazily and
 * that the static query and close methods share. The constructor opens it only when none is open
 * yet, when the file DatabaseCopier placed under DatabaseCopier.dbPath exists, and when the screen
 * name is one of two accepted values. After closeDatabase drops it so the file can be replaced, a
 * new holder must be constructed before queryData returns data again.
 */
package app.database;

import android.content.Context;

import app.lanvomex.AppLog;

import java.io.File;
import java.util.concurrent.locks.Lock;

import l1.t_2;


import model.PanchangLocation;

import lanvomex.common.data.LanvomexDatabase;

public final class LanvomexDatabaseHolder {
    public static LanvomexDatabase database;

    public LanvomexDatabaseHolder(Context context, String screenName) {

        //check database already exist or not
        if(database != null) return;

        if(DatabaseCopier.dbPath.indexOf("PACKAGENAME") > 0) {
            DatabaseCopier.dbPath = DatabaseCopier.dbPath.replace("PACKAGENAME", context.getPackageName());
            AppLog.d("b", "DB_PATH after replace "+ DatabaseCopier.dbPath);
        }
        File dbFile = new File(DatabaseCopier.dbPath + "lanvomex_info_db");
        // Returning here leaves database null, so queryData keeps returning null until the asset
        // has been copied.
        if(!dbFile.exists()) return;

        final t_2.a_2 builder;

        if ("frmLanvomexInfo".equalsIgnoreCase(screenName)) {
            builder = androidx.navigation.t_2.d(context, LanvomexDatabase.class, "lanvomex_info_db");
        } else if ("frmWidget".equalsIgnoreCase(screenName)) {
            builder = androidx.navigation.t_2.d(context, LanvomexDatabase.class, "lanvomex_info_db");
        } else return;

        builder.j = true;
        database = (LanvomexDatabase) builder.b();
    }

    /**
     * Closes the database
     */
    public static void closeDatabase() {
        if (null != database && database.m()) {
            if (database.m()) {
                // The lock is released in finally, so an exception while closing cannot leave it
                // held.
                Lock lock = database.h.writeLock();
                lock.lock();
                try {
                    database.d.e();
                    database.g().close();
                } finally {
                    lock.unlock();
                }
            }

            // The field is cleared only inside the outer check, after which the next holder
            // constructed opens a fresh instance.
            database = null;
        }
    }

    public static PanchangLocation queryData(String query) {

        // Null comes back both when no database is open and when the lookup throws, so null alone
        // does not mean no matching row.
        if(database == null) return null;

        PanchangLocation value = null;
        try {
            value = database.dao().find(query);
        } catch (Exception exception) {
            exception.printStackTrace();
            AppLog.d("b", "GetData failed: " + exception.getLocalizedMessage());
        }
        return value;
    }
}
