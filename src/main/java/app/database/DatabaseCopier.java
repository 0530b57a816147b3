package app.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import app.lanvomex.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.core.AdInitializer;
import app.lanvomex.AppUtils;
import app.lanvomex.FileCopier;
import app.lanvomex.PrefUtils;


/**
 * Copies the bundled lanvomex_info_db asset into the app's database directory. dbPath is static
 * and is also read by LanvomexDatabaseHolder.
 */
public final class DatabaseCopier {

    public static String dbPath = "/data/data/PACKAGENAME/databases/";

    public final Context context;

    public final void resolveDbPath() {
        File file =  this.context.getDatabasePath("lanvomex_info_db");
        dbPath = file.getAbsolutePath();
        // Removes the file name and keeps the directory with its trailing separator, e.g.
        // ".../databases/lanvomex_info_db" becomes ".../databases/".
        dbPath = dbPath.replace("lanvomex_info_db", "");
        AppLog.d("a", "DB path is : " + dbPath);
    }

    public DatabaseCopier(Context context) {
        this.context = context;
        this.resolveDbPath();
    }

    // check if the database already exists to avoid re-copying the file each time you open the application.
    public final void copyIfNeeded() {

        // The placeholder is only replaced if resolveDbPath has not already set a real path.
        if(dbPath.indexOf("PACKAGENAME") > 0) {
            dbPath = dbPath.replace("PACKAGENAME", this.context.getPackageName());
            AppLog.d("a", "DB_PATH after replace "+ dbPath);
        }
        File dbFile = new File(dbPath + "lanvomex_info_db");

        boolean db_not_exist = false;

        int dbVersion = PrefUtils.getInt2(this.context, "app_version");

        // A changed versionCode forces a fresh copy even when the file exists, so each app update
        // installs the bundled database.
        if(dbVersion != AppUtils.getVersionCode(this.context)){
            db_not_exist = true;
        } else {
            if(!dbFile.exists()) {
                db_not_exist = true;
            }
        }

        if(db_not_exist) {

            AppLog.d("a", "DB doesnt exist start copying..");

            try {
                this.copyFromAssets();
            } catch (IOException e) {
                AppLog.d("a", "Error copying database");
                Toast.makeText(this.context, "Error while creating lanvomex database !", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        } else {
            AppLog.d("a", "DB already exists");
        }
    }

    public final void copyFromAssets() throws IOException {

        AssetManager assetManager = this.context.getAssets();

        int versionCode = AppUtils.getVersionCode(this.context);
        AppLog.d("a", "Current App Version " + versionCode);
        AppLog.d("a", "Current DB Version "+ AdInitializer.version);

        if (dbPath.indexOf("PACKAGENAME") > 0) {
            dbPath = dbPath.replace("PACKAGENAME", this.context.getPackageName());
        }

        // The open handle is closed and cleared before deleting, so the holder reopens the new
        // file and never keeps a deleted one.
        LanvomexDatabaseHolder.closeDatabase();
        this.context.deleteDatabase("lanvomex_info_db");

        FileCopier.copyStream(assetManager.open("lanvomex_info_db"), dbPath + "lanvomex_info_db");
        // The version is stored only after a whole copy, so a failed copy is tried again on the
        // next run.
        PrefUtils.putInt(this.context, "app_version", versionCode);
        AppLog.d("a", "Database copied !");
    }

    /**
     * Replaces the database with the given file's contents without changing the stored
     * app_version.
     */
    public final void updateFromFile(File file) throws IOException {

        if (dbPath.indexOf("PACKAGENAME") > 0) dbPath = dbPath.replace("PACKAGENAME", this.context.getPackageName());

        LanvomexDatabaseHolder.closeDatabase();
        this.context.deleteDatabase("lanvomex_info_db");

        FileCopier.copyStream(new FileInputStream(file), dbPath + "lanvomex_info_db");
        AppLog.d("a", "Lanvomex database updated !");
    }
}
