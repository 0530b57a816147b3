package app.lanvomex.ui2;

import app.lanvomex.AppLog;

/**
 * Listener for handling the failure of a download operation.
 *
 * <p>This class implements {@link c6.f_2} to receive
 * notifications of a download failure and logs the error accordingly.
 */
public final class DownloadFailureListener implements c6.f_2 {
    /**
     * Only logs. The saved hash stays unchanged, so the next check downloads again.
     */
    public final MonthImageFragment host;

    public DownloadFailureListener(MonthImageFragment host) {
        this.host = host;
    }

    @Override
    public final void c(Exception e) {
        // Log the failure for debugging purposes
        AppLog.d("k", "Download Failed for"+ host.imageTitle);
    }
}
