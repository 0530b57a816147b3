// Stand-in for Firebase Performance's logging.LogWrapper (renamed app.logging.LogSink): the shared sink object PerfLogger holds; PerfLogger writes to android.util.Log itself.
package app.logging;

public final class LogSink {
    public static LogSink instance;

    public LogSink() {
    }
}
