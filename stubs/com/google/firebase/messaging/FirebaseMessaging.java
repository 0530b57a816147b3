// Stand-in for Firebase Cloud Messaging (FirebaseMessaging; R8 members c/b/h/k): no instance-id service, the token is made on the device (SharedPreferences "firebase_messaging") and topic subscriptions are kept in memory; nothing leaves the machine.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import firebaseinit.FirebaseInitializer;

public class FirebaseMessaging {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firebase-messaging");
        t.setDaemon(true);
        return t;
    });
    private static FirebaseMessaging instance;
    private static Context owner;

    /** Instance-id service: none here. */
    public final token.TokenStore b = null;
    public final Executor h = BACKGROUND;
    /** The topics subscriber, ready at once. */
    public final tasks.Task<FirebaseMessaging> k;
    /** Topics subscribed to in this process. */
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
        c6.c0_2<FirebaseMessaging> subscriber = new c6.c0_2<>();
        subscriber.setResult(this);
        k = subscriber;
    }

    /** getInstance: one instance per initialized application. */
    public static synchronized FirebaseMessaging c() {
        Context app = FirebaseInitializer.context();
        if (instance == null || owner != app) {
            instance = new FirebaseMessaging(app);
            owner = app;
        }
        return instance;
    }

    /** The stored token, made (random, UUID-based) and stored on first use. */
    public String blockingGetToken() {
        if (context == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).commit();
            }
            return token;
        }
    }
}
