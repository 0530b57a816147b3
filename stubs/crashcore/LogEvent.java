// Stand-in for Crashlytics' log-write job (renamed crashcore.LogEvent): writes one line to android.util.Log and the store's log.
package crashcore;

import android.util.Log;

public final class LogEvent implements Runnable {
    private final ReportStore store;
    private final long elapsedMs;
    private final String message;

    public LogEvent(ReportStore store, long elapsedMs, String message) {
        this.store = store;
        this.elapsedMs = elapsedMs;
        this.message = message;
    }

    @Override
    public void run() {
        String line = elapsedMs + " " + message;
        store.log.add(line);
        Log.d("FirebaseCrashlytics", line);
    }
}
