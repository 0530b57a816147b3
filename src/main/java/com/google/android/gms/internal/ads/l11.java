/*
 * Holds a fixed pair of zk1 constants, SIGNALS in a and RENDERER in b.
 */
package com.google.android.gms.internal.ads;

public final class l11 {
    public final zk1 a;
    public final zk1 b;

    public l11() {
        zk1 signals = zk1.SIGNALS;
        zk1 renderer = zk1.RENDERER;
        this.a = signals;
        this.b = renderer;
    }
}
