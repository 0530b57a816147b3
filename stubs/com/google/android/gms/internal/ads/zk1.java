// Stand-in for a Google Mobile Ads internal enum (R8 name zk1): the ad-loading pipeline stages used by l11.
package com.google.android.gms.internal.ads;

public enum zk1 {
    SIGNALS,
    RENDERER
}
