/*
 * Wraps an HttpURLConnection and records each request into a RequestMetricBuilder as the caller
 * uses it. The URL is set at construction, the start time and HTTP method on first use, then the
 * response code, content type, payload size and timings. Body streams are returned wrapped in
 * MetricsInputStream or MetricsOutputStream with the same builder and timer, which take over the
 * rest of the metric. The -1 fields mark start times not yet taken, so the first of connect and
 * the reading methods fixes the start and later calls leave it. Every caught IOException passes
 * the timer and builder to i9_2.e and is rethrown.
 */
package net.ixredor;

import com.google.android.gms.internal.ads.i9_2;
import com.google.protobuf.r;

import app.logging.PerfLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import metrics.RequestMetricBuilder;
import metricsproto.NetworkRequestMetric;
import timing.Stopwatch;

public final class MetricsHttpConnection {
    public static final PerfLogger logger = PerfLogger.getInstance();
    /**
     * -1 until the first connect or recordRequestMethod resets the timer and copies its start time
     * here.
     */
    public long connectStartTime = -1;
    public final HttpURLConnection connection;
    public final RequestMetricBuilder metricsBuilder;
    /**
     * -1 until getResponseCode or getResponseMessage first stores the elapsed time since the
     * start.
     */
    public long requestStartTime = -1;
    public final Stopwatch timer;

    /**
     * Shares the start-time step of recordRequestMethod but records no HTTP method.
     */
    public final void connect() throws IOException {
        if (connectStartTime == -1) {
            this.timer.reset();
            this.metricsBuilder.setRequestStartTime(this.connectStartTime = this.timer.startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            i9_2.e(this.timer, this.metricsBuilder, this.metricsBuilder);
            throw e;
        }
    }

    /**
     * A stream result leaves completion to MetricsInputStream; any other content is measured and
     * the metric built here.
     */
    public final Object getContent() throws IOException {
        Stopwatch timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        this.metricsBuilder.setResponseCode(httpURLConnection.getResponseCode());
        try {
            Object content = httpURLConnection.getContent();
            if (content instanceof InputStream) {
                this.metricsBuilder.setContentType(httpURLConnection.getContentType());
                return new MetricsInputStream(
                        (InputStream) content,
                        this.metricsBuilder,
                        timer
                );
            }
            this.metricsBuilder.setContentType(httpURLConnection.getContentType());
            // getContentLength gives -1 when the length is unknown, and that -1 is recorded as the
            // payload.
            this.metricsBuilder.setPayloadBytes((long) httpURLConnection.getContentLength());
            this.metricsBuilder.setTimeToResponseCompleted(timer.elapsed());
            this.metricsBuilder.build();
            return content;
        } catch (IOException e) {
            i9_2.e(timer, this.metricsBuilder, this.metricsBuilder);
            throw e;
        }
    }

    /**
     * Same as getContent() but passes the class list through to the connection.
     */
    public final Object getContent(Class<?>[] clsArr) throws IOException {
        Stopwatch timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        this.metricsBuilder.setResponseCode(httpURLConnection.getResponseCode());
        try {
            Object content = httpURLConnection.getContent(clsArr);
            if (content instanceof InputStream) {
                this.metricsBuilder.setContentType(httpURLConnection.getContentType());
                return new MetricsInputStream(
                        (InputStream) content,
                        this.metricsBuilder,
                        timer
                );
            }
            this.metricsBuilder.setContentType(httpURLConnection.getContentType());
            this.metricsBuilder.setPayloadBytes((long) httpURLConnection.getContentLength());
            this.metricsBuilder.setTimeToResponseCompleted(timer.elapsed());
            this.metricsBuilder.build();
            return content;
        } catch (IOException e) {
            i9_2.e(timer, this.metricsBuilder, this.metricsBuilder);
            throw e;
        }
    }

    /**
     * A failed response-code lookup is only logged here, so no exception reaches the caller.
     */
    public final InputStream getErrorStream() {
        recordRequestMethod();
        try {
            this.metricsBuilder.setResponseCode(this.connection.getResponseCode());
        } catch (IOException e) {
            logger.warning("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = this.connection.getErrorStream();
        if (errorStream != null) {
            return new MetricsInputStream(
                    errorStream,
                    this.metricsBuilder,
                    this.timer
            );
        }
        // No error stream gives null, returned unwrapped.
        return errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Stopwatch timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        this.metricsBuilder.setResponseCode(httpURLConnection.getResponseCode());
        // Code and content type are recorded before the stream is opened, so they reach the
        // builder even if opening fails.
        this.metricsBuilder.setContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            if (inputStream != null) {
                return new MetricsInputStream(
                        inputStream,
                        this.metricsBuilder,
                        timer
                );
            }
            return inputStream;
        } catch (IOException e) {
            i9_2.e(timer, this.metricsBuilder, this.metricsBuilder);
            throw e;
        }
    }

    /**
     * Records neither the start time nor the method, so a caller that writes a body before any
     * read gets them only on its first read.
     */
    public final OutputStream getOutputStream() throws IOException {
        Stopwatch timer = this.timer;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream != null) {
                return new MetricsOutputStream(
                        outputStream,
                        this.metricsBuilder,
                        timer
                );
            }
            return outputStream;
        } catch (IOException e) {
            i9_2.e(timer, this.metricsBuilder, this.metricsBuilder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // Only the first call stores the elapsed time as the time to response initiated; later
        // calls, including from getResponseMessage, keep it.
        if (this.requestStartTime == -1) {
            this.requestStartTime = this.timer.elapsed();
            r.a_2 builder = this.metricsBuilder.builder;
            builder.q();
            NetworkRequestMetric.setTimeToResponseInitiated((NetworkRequestMetric) builder.q, this.requestStartTime);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            this.metricsBuilder.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            i9_2.e(this.timer, this.metricsBuilder, this.metricsBuilder);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        String responseMessage;
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        if (this.requestStartTime == -1) {
            this.requestStartTime = this.timer.elapsed();
            r.a_2 builder = this.metricsBuilder.builder;
            builder.q();
            NetworkRequestMetric.setTimeToResponseInitiated((NetworkRequestMetric) builder.q, this.requestStartTime);
        }
        try {
            responseMessage = httpURLConnection.getResponseMessage();
            // The response code is fetched as well, so the builder gets it alongside the message.
            this.metricsBuilder.setResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            i9_2.e(this.timer, this.metricsBuilder, this.metricsBuilder);
            throw e;
        }
    }

    /**
     * Used by the reading methods: sets the start time once, then records the method, falling back
     * to POST when output is enabled and to GET otherwise.
     */
    public final void recordRequestMethod() {
        if (this.connectStartTime == -1) {
            Stopwatch timer = this.timer;
            timer.reset();
            this.metricsBuilder.setRequestStartTime(this.connectStartTime = timer.startTime);
        }
        HttpURLConnection httpURLConnection = this.connection;
        String requestMethod = httpURLConnection.getRequestMethod();
        if (requestMethod != null) {
            this.metricsBuilder.setHttpMethod(requestMethod);
        } else if (httpURLConnection.getDoOutput()) {
            this.metricsBuilder.setHttpMethod("POST");
        } else {
            this.metricsBuilder.setHttpMethod("GET");
        }
    }

    public MetricsHttpConnection(HttpURLConnection httpURLConnection, Stopwatch timer, RequestMetricBuilder metricsBuilder) {
        this.connection = httpURLConnection;
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
        // The URL is recorded at once, before any connection is made.
        metricsBuilder.setUrl(httpURLConnection.getURL().toString());
    }

    /**
     * equals, hashCode and toString delegate to the wrapped connection, so the wrapper hashes like
     * it and compares equal to it.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.connection.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
