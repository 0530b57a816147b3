package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The app's log and toast helper. y turns on debug logs, x warning logs, and z the crash-report
 * log; BaseApplication sets them at start. A is the shared toast that e() cancels.
 */
public final class l5_2 {
    public static boolean x;
    public static boolean y;
    public static boolean z;
    public static Toast A;

    public static void d(String tag, String msg) {
        if (y) {
            Log.d(tag, msg);
        }
    }

    public static void f(String tag, String msg) {
        if (x) {
            Log.w(tag, msg);
        }
    }

    public static void g(String tag, String msg) {
        if (x) {
            Log.i(tag, msg);
        }
    }

    public static void l(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void m(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void k(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void e() {
        if (A != null) {
            A.cancel();
        }
    }
}
