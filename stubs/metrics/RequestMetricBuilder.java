// Stand-in for Firebase Performance's NetworkRequestMetricBuilder (renamed): fills a NetworkRequestMetric; build() records it once in the local list `recorded` (nothing is sent anywhere).
package metrics;

import com.google.protobuf.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import metricsproto.NetworkRequestMetric;

public class RequestMetricBuilder {
    public static final List<NetworkRequestMetric> recorded = Collections.synchronizedList(new ArrayList<>());

    public final r.a_2 builder = new r.a_2(new NetworkRequestMetric());
    private boolean reported;

    private NetworkRequestMetric metric() {
        builder.q();
        return (NetworkRequestMetric) builder.q;
    }

    public RequestMetricBuilder setUrl(String url) {
        metric().url = url;
        return this;
    }

    public RequestMetricBuilder setHttpMethod(String method) {
        metric().httpMethod = method == null ? null : method.toUpperCase(Locale.ROOT);
        return this;
    }

    public RequestMetricBuilder setResponseCode(int code) {
        NetworkRequestMetric m = metric();
        m.httpResponseCode = code;
        m.hasHttpResponseCode = true;
        return this;
    }

    public boolean hasResponseCode() {
        return ((NetworkRequestMetric) builder.q).hasHttpResponseCode;
    }

    public RequestMetricBuilder setContentType(String contentType) {
        metric().responseContentType = contentType;
        return this;
    }

    public RequestMetricBuilder setRequestPayloadBytes(long bytes) {
        metric().requestPayloadBytes = bytes;
        return this;
    }

    public RequestMetricBuilder setPayloadBytes(long bytes) {
        metric().responsePayloadBytes = bytes;
        return this;
    }

    public RequestMetricBuilder setRequestStartTime(long micros) {
        metric().clientStartTimeUs = micros;
        return this;
    }

    public RequestMetricBuilder setTimeToResponseCompleted(long micros) {
        metric().timeToResponseCompletedUs = micros;
        return this;
    }

    public RequestMetricBuilder setNetworkClientError() {
        metric().networkClientError = true;
        return this;
    }

    // Like the real builder, only the first build() is reported; later calls return a snapshot.
    public NetworkRequestMetric build() {
        NetworkRequestMetric m = (NetworkRequestMetric) builder.build();
        synchronized (this) {
            if (!reported) {
                reported = true;
                recorded.add(m);
            }
        }
        return m;
    }
}
