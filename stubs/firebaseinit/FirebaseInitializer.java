// Stand-in for FirebaseApp.initializeApp (renamed firebaseinit.FirebaseInitializer): keeps the application context for the other Firebase stand-ins.
package firebaseinit;

import android.content.Context;

public final class FirebaseInitializer {
    private static volatile Context context;

    public static void initialize(Context c) {
        Context app = c.getApplicationContext();
        context = app != null ? app : c;
    }

    /** The context given to initialize(), or null before it ran. */
    public static Context context() {
        return context;
    }
}
