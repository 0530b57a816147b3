// Stand-in for Firebase Performance's InstrHttpInputStream (renamed): counts response bytes and finishes the metric once, at end of stream or close.
package net.ixredor;

import com.google.android.gms.internal.ads.i9_2;

import java.io.IOException;
import java.io.InputStream;

import metrics.RequestMetricBuilder;
import timing.Stopwatch;

public final class MetricsInputStream extends InputStream {
    private final InputStream in;
    private final RequestMetricBuilder metricsBuilder;
    private final Stopwatch timer;
    private long bytesRead;
    private boolean finished;

    public MetricsInputStream(InputStream in, RequestMetricBuilder metricsBuilder, Stopwatch timer) {
        this.in = in;
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
    }

    private void finish() {
        if (!finished) {
            finished = true;
            metricsBuilder.setPayloadBytes(bytesRead);
            metricsBuilder.setTimeToResponseCompleted(timer.elapsed());
            metricsBuilder.build();
        }
    }

    private IOException fail(IOException e) {
        finished = true;
        i9_2.e(timer, metricsBuilder, metricsBuilder);
        return e;
    }

    @Override
    public int read() throws IOException {
        try {
            int b = in.read();
            if (b == -1) {
                finish();
            } else {
                bytesRead++;
            }
            return b;
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int n = in.read(buffer, offset, length);
            if (n == -1) {
                finish();
            } else {
                bytesRead += n;
            }
            return n;
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public long skip(long count) throws IOException {
        try {
            long skipped = in.skip(count);
            bytesRead += skipped;
            return skipped;
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public int available() throws IOException {
        try {
            return in.available();
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public void close() throws IOException {
        finish();
        try {
            in.close();
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        in.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        try {
            in.reset();
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }
}
