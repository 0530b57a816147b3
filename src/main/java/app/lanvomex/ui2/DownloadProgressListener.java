package app.lanvomex.ui2;

import android.app.ProgressDialog;

/**
 * Listener for the progress of a file download.
 *
 * <p>This class implements {@link o9.g_2}; the progress is read but not shown.
 */
public final class DownloadProgressListener implements o9.g_2<o9.b_2.a_2> {
    /**
     * The dialog passed in is not kept.
     */
    public final MonthImageFragment host;

    public DownloadProgressListener(MonthImageFragment host, ProgressDialog progressDialog) {
        this.host = host;
    }

    @Override
    public final void a(o9.b_2.a_2 taskSnapshot) {
        // Retrieve the current number of bytes transferred
        long totalBytes = taskSnapshot.b;
    }
}
