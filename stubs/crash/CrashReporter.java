// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, renamed crash.CrashReporter): logs are kept on the device only.
package crash;

import android.content.Context;

import crashcore.ReportController;
import firebaseinit.FirebaseInitializer;

public class CrashReporter {
    private static CrashReporter instance;
    private static Context owner;

    public final ReportController core = new ReportController();

    /** One instance per initialized application. */
    public static synchronized CrashReporter getInstance() {
        Context app = FirebaseInitializer.context();
        if (instance == null || owner != app) {
            instance = new CrashReporter();
            owner = app;
        }
        return instance;
    }
}
