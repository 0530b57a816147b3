// Stand-in for the measurement client's operation base type (the supertype of i1, k1, z1_2 that l2_2.b accepts).
package com.google.android.gms.internal.measurement;

public abstract class MeasurementOp {
    final l2_2 client;

    MeasurementOp(l2_2 client) {
        this.client = client;
    }

    abstract void run();
}
