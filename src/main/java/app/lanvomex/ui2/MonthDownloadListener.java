package app.lanvomex.ui2;

import android.app.ProgressDialog;
import android.net.Uri;

import java.io.File;

import app.lanvomex.AppUtils;
import app.lanvomex.PrefUtils;

/**
 * Listener for handling the successful retrieval of the metadata of a month image.
 *
 * <p>This class implements {@link c6.g_2} and starts a download only when the
 * MD5 hash of the remote file differs from the saved hash.</p>
 */
public final class MonthDownloadListener implements c6.g_2 {
    public final String url;
    public final String hashKey;
    public final MonthImageFragment host;

    public MonthDownloadListener(MonthImageFragment host, String hashKey, String URL) {
        this.host = host;
        this.hashKey = hashKey;
        this.url = URL;
    }

    @Override
    public final void a(Object result) {
        // Compares the remote MD5 with the saved one. A match only refreshes the version, and a
        // difference downloads the file again.
        o9.i_2 metadata = (o9.i_2) result;
        String newMd5 = metadata.c;
        long fileSize = metadata.b;

        // Retrieve the previously saved MD5 hash from preferences
        String savedMd5 = PrefUtils.getString2(host.context,"md5_" + hashKey);

        // Check if the current MD5 hash differs from the saved MD5 hash
        if (!savedMd5.equals(newMd5)) {
            // If MD5 is different, proceed with downloading the new image

            // Get a storage reference for the image URL
            o9.j_2 pdfRef = o9.c_2.a().f(url);
            // This equals hashKey, because both are the MD5 of the same URL.
            String fileKey = AppUtils.md5Hash(url);
            ProgressDialog progressDialog = new ProgressDialog(host.context);
            // Use a unique temporary file
            File tempFile = new File(host.cacheDir, fileKey + "_tmp");
            Uri localFile = Uri.fromFile(tempFile);

            o9.t_2 task = new o9.b_2(pdfRef, localFile);
            if(task.D(2)) {
                d9.a_2 startTask = new d9.a_2(1, task);
                o9.v_2.b.execute(startTask);
            }
            task.b.a(null, null,  new DownloadSuccessListener(host, fileSize, tempFile,
                    progressDialog, fileKey, newMd5)); // Pass instance
            task.c.a(null, null, new DownloadFailureListener(host)); // handle failure
            task.f.a(null, null, new DownloadProgressListener(host, progressDialog));
        } else {
            // The remote image is unchanged, so only the version and "200_" flag are recorded.
            MonthImageFragment.saveCachedVersion(host);
        }
    }
}
