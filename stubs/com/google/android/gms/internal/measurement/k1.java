// Stand-in for a no-argument measurement op (R8 name k1), treated here as "start a session".
package com.google.android.gms.internal.measurement;

public final class k1 extends MeasurementOp {
    public k1(l2_2 client) {
        super(client);
    }

    @Override
    void run() {
        client.startSession();
    }
}
