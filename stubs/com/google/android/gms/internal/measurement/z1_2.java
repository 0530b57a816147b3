// Stand-in for the measurement op "log event" (R8 name z1_2).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class z1_2 extends MeasurementOp {
    private final String origin;
    private final String name;
    private final Bundle params;

    public z1_2(l2_2 client, String origin, String name, Bundle params, boolean fromUser) {
        super(client);
        this.origin = origin != null ? origin : "app";
        this.name = name;
        this.params = params != null ? new Bundle(params) : new Bundle();
    }

    @Override
    void run() {
        client.logEvent(origin, name, params);
    }
}
