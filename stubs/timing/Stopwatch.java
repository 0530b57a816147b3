// Stand-in for Firebase Performance's util.Timer (renamed timing.Stopwatch): wall-clock start in microseconds plus a monotonic elapsed time.
package timing;

import java.util.concurrent.TimeUnit;

public class Stopwatch {
    public long startTime;
    private long startNanos;

    public Stopwatch() {
        reset();
    }

    public void reset() {
        startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    public long elapsed() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
