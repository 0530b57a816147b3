package app.lanvomex.ui2;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;


import java.io.File;

import app.lanvomex.PrefUtils;

/**
 * Listener for handling the successful completion of a download operation.
 *
 * <p>This class implements {@link c6.g_2} and is responsible for managing
 * post-download actions, such as validating the downloaded file and updating the UI.
 */
public final class DownloadSuccessListener implements c6.g_2 {
    /**
     * Adopts the temp file only when its size equals the metadata size. Otherwise the temp file
     * and preferences are left as they were, and a later check retries.
     */
    public final long expectedLength;
    public final File tempFile;
    public final String fileName, md5;
    public final MonthImageFragment host;

    public DownloadSuccessListener(MonthImageFragment host, long expectedLength, File tempFile,
                                   ProgressDialog progressDialog, String fileName, String md5) {
        this.host = host;
        this.expectedLength = expectedLength;
        this.tempFile = tempFile;
        this.fileName = fileName;
        this.md5 = md5;
    }

    @Override
    public final void a(Object result) {
        o9.b_2.a_2 taskSnapshot = (o9.b_2.a_2) result;
        // Get the length of the downloaded file
        long length = tempFile.length();

        // Check if the downloaded file size matches the expected length
        if (expectedLength == length) {
            if(tempFile.canRead()) {
                // A readable file needs no further handling here
            }

            // Define the path for the target image file (with the final name)
            File targetFile = new File(host.cacheDir, fileName);

            // If the target file already exists, delete it to avoid conflicts
            if (targetFile.exists()) {
                // The old file is deleted so the rename has a free target name.
                targetFile.delete(); // Remove old file
            }

            // Rename the temporary file to the final target file name
            tempFile.renameTo(targetFile);

            // Check if the Fragment is still added to its Activity and its view is visible
            if (host.isAdded() && !host.isHidden() && host.getView() != null && host.getView().getWindowToken() != null && host.getView().getVisibility() == View.VISIBLE) {
                // Display the newly downloaded image
                host.loadImage(Uri.fromFile(targetFile));
            }
            // Save the new MD5 hash and the cached version
            PrefUtils.putString(host.context, "md5_" + fileName, md5);
            // The hash and version are saved even when the view is not refreshed.
            MonthImageFragment.saveCachedVersion(host);
        }
    }
}
