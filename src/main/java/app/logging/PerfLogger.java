/*
 * Sends performance log messages to android.util.Log under the tag FirebasePerformance, but only
 * while enabled is set, and it starts false. getInstance lazily creates one shared PerfLogger, and
 * the constructor fetches or creates the single LogSink while holding a lock on LogSink.class. The
 * Format variants call String.format with Locale.ENGLISH, so numbers render the same under every
 * device locale. They format only after the enabled check, so disabled logging skips the
 * formatting work.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public static volatile PerfLogger instance = null;
    public boolean enabled = false;
    public final LogSink logger;

    public PerfLogger() {
        LogSink sink;
        synchronized (LogSink.class) {
            if (LogSink.instance == null) {
                LogSink.instance = new LogSink();
            }
            sink = LogSink.instance;
        }
        this.logger = sink;
    }

    public static PerfLogger getInstance() {
        // The volatile field lets this unlocked first check see a fully built instance, and the
        // second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String str) {
        if (this.enabled) {
            LogSink logSink = this.logger;
            // getClass throws NullPointerException if logger is null; the sink is not otherwise
            // used and the message goes straight to Log.
            logSink.getClass();
            Log.d("FirebasePerformance", str);
        }
    }

    public final void debugFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            LogSink logSink = this.logger;
            logSink.getClass();
            Log.d("FirebasePerformance", format);
        }
    }

    public final void errorFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            LogSink logSink = this.logger;
            logSink.getClass();
            Log.e("FirebasePerformance", format);
        }
    }

    public final void infoFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            LogSink logSink = this.logger;
            logSink.getClass();
            Log.i("FirebasePerformance", format);
        }
    }

    public final void warning(String str) {
        if (this.enabled) {
            LogSink logSink = this.logger;
            logSink.getClass();
            Log.w("FirebasePerformance", str);
        }
    }

    public final void warningFormat(String str, Object... objArr) {
        if (this.enabled) {
            String format = String.format(Locale.ENGLISH, str, objArr);
            LogSink logSink = this.logger;
            logSink.getClass();
            Log.w("FirebasePerformance", format);
        }
    }
}
