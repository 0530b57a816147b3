// Stand-in for the measurement op "set analytics collection enabled" (R8 name i1).
package com.google.android.gms.internal.measurement;

public final class i1 extends MeasurementOp {
    private final Boolean enabled;

    public i1(l2_2 client, Boolean enabled) {
        super(client);
        this.enabled = enabled;
    }

    @Override
    void run() {
        client.setCollectionEnabled(Boolean.TRUE.equals(enabled));
    }
}
