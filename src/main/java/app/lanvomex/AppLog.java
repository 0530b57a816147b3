package app.lanvomex;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The app's log and toast helper. debugLogs turns on debug logs, warnLogs warning and info
 * logs, and crashLogs the crash-report log; BaseApplication sets them at start. shownToast is the
 * shared toast that cancelToast() cancels.
 */
public final class AppLog {
    public static boolean warnLogs;
    public static boolean debugLogs;
    public static boolean crashLogs;
    public static Toast shownToast;

    public static void d(String tag, String msg) {
        if (debugLogs) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (warnLogs) {
            Log.w(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (warnLogs) {
            Log.i(tag, msg);
        }
    }

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void longToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void cancelToast() {
        if (shownToast != null) {
            shownToast.cancel();
        }
    }
}
