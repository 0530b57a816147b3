// Stand-in for Firebase Performance's InstrHttpOutputStream (renamed): counts request bytes into the metric; an I/O error finishes the metric as a failure.
package net.ixredor;

import com.google.android.gms.internal.ads.i9_2;

import java.io.IOException;
import java.io.OutputStream;

import metrics.RequestMetricBuilder;
import timing.Stopwatch;

public final class MetricsOutputStream extends OutputStream {
    private final OutputStream out;
    private final RequestMetricBuilder metricsBuilder;
    private final Stopwatch timer;
    private long bytesWritten;

    public MetricsOutputStream(OutputStream out, RequestMetricBuilder metricsBuilder, Stopwatch timer) {
        this.out = out;
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
    }

    private IOException fail(IOException e) {
        i9_2.e(timer, metricsBuilder, metricsBuilder);
        return e;
    }

    @Override
    public void write(int b) throws IOException {
        try {
            out.write(b);
            bytesWritten++;
            metricsBuilder.setRequestPayloadBytes(bytesWritten);
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            out.write(buffer, offset, length);
            bytesWritten += length;
            metricsBuilder.setRequestPayloadBytes(bytesWritten);
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            throw fail(e);
        }
    }

    @Override
    public void close() throws IOException {
        metricsBuilder.setRequestPayloadBytes(bytesWritten);
        try {
            out.close();
        } catch (IOException e) {
            throw fail(e);
        }
    }
}
