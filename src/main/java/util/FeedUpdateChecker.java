package util;

import android.content.Context;
import android.net.Uri;

import app.lanvomex.AppLog;

import java.io.File;
import java.io.IOException;

import app.database.DatabaseCopier;
import app.lanvomex.AppUtils;
import app.lanvomex.PrefUtils;

/**
 * Checks a file in cloud storage and downloads it when its MD5 differs from the one saved under
 * "md5_" + key. The "lanvomex_db" file replaces the panchang database; any other file is kept in
 * the app's firebase folder under the MD5 of its URL. A URL outside cloud storage is skipped.
 */
public final class FeedUpdateChecker {
    public final void checkForUpdate(final Context context, final String url, final String key) {
        final o9.j_2 reference;
        try {
            reference = o9.c_2.a().f(url);
        } catch (IllegalArgumentException e) {
            AppLog.d("FeedUpdateChecker", "Not a storage file, skipped: " + url);
            return;
        }
        reference.g().i(c6.l_2.a, new c6.g_2() {
            @Override
            public final void a(Object result) {
                final String md5 = ((o9.i_2) result).c;
                if (md5.equals(PrefUtils.getString2(context, "md5_" + key))) {
                    return;
                }
                File folder = AppUtils.getFirebaseDir(context);
                folder.mkdirs();
                final File target = new File(folder, AppUtils.md5Hash(url));
                final File tempFile = new File(folder, target.getName() + "_tmp");
                o9.b_2 task = new o9.b_2(reference, Uri.fromFile(tempFile));
                if (task.D(2)) {
                    o9.v_2.b.execute(new d9.a_2(1, task));
                }
                task.b.a(null, null, new c6.g_2() {
                    @Override
                    public final void a(Object snapshot) {
                        try {
                            if ("lanvomex_db".equals(key)) {
                                new DatabaseCopier(context).updateFromFile(tempFile);
                                tempFile.delete();
                            } else if (!tempFile.renameTo(target)) {
                                throw new IOException("Cannot store " + target);
                            }
                            PrefUtils.putString(context, "md5_" + key, md5);
                        } catch (IOException e) {
                            AppLog.d("FeedUpdateChecker", "Update of " + key + " failed: " + e.getMessage());
                        }
                    }
                });
            }
        }).f(new c6.f_2() {
            @Override
            public final void c(Exception e) {
                AppLog.d("FeedUpdateChecker", "No update for " + key + ": " + e.getMessage());
            }
        });
    }
}
