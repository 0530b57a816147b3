/*
 * Wraps an Apache ResponseHandler so each response is measured before it is handed on. It records
 * completion time, status code and, when ResponseInfo finds them, content length and type, then
 * builds the metric and calls the wrapped handler.
 */
package net.ixredor;

import java.io.IOException;

import metrics.RequestMetricBuilder;
import timing.Stopwatch;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class MetricsResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> responseHandler;
    public final Stopwatch timer;
    public final RequestMetricBuilder metricsBuilder;

    public MetricsResponseHandler(ResponseHandler<? extends T> responseHandler, Stopwatch timer, RequestMetricBuilder metricsBuilder) {
        this.responseHandler = responseHandler;
        this.timer = timer;
        this.metricsBuilder = metricsBuilder;
    }

    @Override // org.apache.http.client.ResponseHandler
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        this.metricsBuilder.setTimeToResponseCompleted(this.timer.elapsed());
        this.metricsBuilder.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = ResponseInfo.getContentLength(httpResponse);
        // A missing length or type is simply not set by this call.
        if (contentLength != null) {
            this.metricsBuilder.setPayloadBytes(contentLength.longValue());
        }
        String contentType = ResponseInfo.getContentType(httpResponse);
        if (contentType != null) {
            this.metricsBuilder.setContentType(contentType);
        }
        // The metric is built before delegating, so a handler that throws still has its response
        // recorded.
        this.metricsBuilder.build();
        return this.responseHandler.handleResponse(httpResponse);
    }
}
