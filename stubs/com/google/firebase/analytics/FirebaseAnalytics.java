// Stand-in for Firebase Analytics (FirebaseAnalytics; R8 field a): one in-memory measurement client per application; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.l2_2;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static Context owner;

    public final l2_2 a = new l2_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        if (instance == null || owner != app) {
            instance = new FirebaseAnalytics();
            owner = app;
        }
        return instance;
    }
}
