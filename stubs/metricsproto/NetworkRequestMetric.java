// Stand-in for Firebase Performance's v1.NetworkRequestMetric protobuf message (renamed): plain fields for one HTTP request's metric.
package metricsproto;

import com.google.protobuf.r;

public final class NetworkRequestMetric extends r {
    public String url;
    public String httpMethod;
    public int httpResponseCode;
    public boolean hasHttpResponseCode;
    public String responseContentType;
    public long requestPayloadBytes = -1;
    public long responsePayloadBytes = -1;
    public long clientStartTimeUs = -1;
    public long timeToResponseInitiatedUs = -1;
    public long timeToResponseCompletedUs = -1;
    public boolean networkClientError;

    public static void setTimeToResponseInitiated(NetworkRequestMetric metric, long micros) {
        metric.timeToResponseInitiatedUs = micros;
    }

    @Override
    public String toString() {
        return "NetworkRequestMetric{" + httpMethod + " " + url + " code=" + (hasHttpResponseCode ? httpResponseCode : "none")
                + " type=" + responseContentType + " request=" + requestPayloadBytes + "B response=" + responsePayloadBytes
                + "B start=" + clientStartTimeUs + "us initiated=" + timeToResponseInitiatedUs + "us completed="
                + timeToResponseCompletedUs + "us" + (networkClientError ? " networkError" : "") + "}";
    }
}
