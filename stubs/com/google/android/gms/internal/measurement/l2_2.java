// Stand-in for Firebase Analytics' measurement client (R8 name l2_2): runs operations at once and keeps the collection flag, session and logged events in memory; nothing is sent.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class l2_2 {
    private static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    private static final Pattern EVENT_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,39}");

    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long timeMillis;

        Event(String origin, String name, Bundle params, long timeMillis) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.timeMillis = timeMillis;
        }
    }

    public volatile boolean collectionEnabled = true;
    public volatile long sessionStartMillis;
    /** Events recorded while collection was enabled, oldest first. */
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private long lastActivityMillis;

    /**
     * Runs the op at once on the calling thread, under this client's lock; the real Analytics
     * client queues operations on a background executor instead.
     */
    public synchronized void b(MeasurementOp op) {
        op.run();
    }

    void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    void startSession() {
        if (!collectionEnabled) return;
        long now = System.currentTimeMillis();
        if (sessionStartMillis == 0 || now - lastActivityMillis > SESSION_TIMEOUT_MS) {
            sessionStartMillis = now;
            events.add(new Event("auto", "session_start", new Bundle(), now));
        }
        lastActivityMillis = now;
    }

    void logEvent(String origin, String name, Bundle params) {
        if (!collectionEnabled) return;
        if (name == null || !EVENT_NAME.matcher(name).matches()
                || name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_")) {
            Log.w("FA", "Invalid event name, event not logged: " + name);
            return;
        }
        long now = System.currentTimeMillis();
        if (sessionStartMillis == 0 || now - lastActivityMillis > SESSION_TIMEOUT_MS) startSession();
        lastActivityMillis = now;
        events.add(new Event(origin, name, params, now));
    }
}
