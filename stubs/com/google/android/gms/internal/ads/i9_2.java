// Stand-in for an R8-merged static helper placed in com.google.android.gms.internal.ads: e = Firebase Performance's network-error path.
package com.google.android.gms.internal.ads;

import metrics.RequestMetricBuilder;
import timing.Stopwatch;

public final class i9_2 {
    private i9_2() {
    }

    // The request failed: stamp the completion time, mark a client-side network error when no
    // response code was seen, and record the metric.
    public static void e(Stopwatch timer, RequestMetricBuilder timed, RequestMetricBuilder failed) {
        timed.setTimeToResponseCompleted(timer.elapsed());
        if (!failed.hasResponseCode()) {
            failed.setNetworkClientError();
        }
        failed.build();
    }
}
