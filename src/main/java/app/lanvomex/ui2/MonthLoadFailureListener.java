/*
 * Handles a failed metadata lookup for a month image, acting only on error code -13010.
 */
package app.lanvomex.ui2;

import app.lanvomex.AppLog;

import app.lanvomex.PrefUtils;

public final class MonthLoadFailureListener implements c6.f_2 {
    public final MonthImageFragment host;
    public final String monthKey;

    public MonthLoadFailureListener(MonthImageFragment host, String monthKey) {
        this.host = host;
        this.monthKey = monthKey;
    }

    @Override
    public final void c(Exception e) {
        o9.h_2 storageException = (o9.h_2) e;
        int errorCode = storageException.p;
        String errorMessage = e.getMessage();

        // saveCachedVersion sets the "200_" flag to true, so it must run before it is cleared. A
        // false flag stops onResume from resetting the saved MD5 and version.
        if (errorCode == -13010) {
            AppLog.d("k", "Received 404 For Month " + host.imageTitle);
            MonthImageFragment.saveCachedVersion(host);
            PrefUtils.putBoolean(host.context, "200_"+ monthKey, false);
        }
    }
}
