// Stand-in for Firebase Performance's NetworkRequestMetricBuilderUtil Apache helpers (renamed): content length and type from response headers, null when absent.
package net.ixredor;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class ResponseInfo {
    private ResponseInfo() {
    }

    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        if (header == null || header.getValue() == null) {
            return null;
        }
        try {
            return Long.parseLong(header.getValue().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header == null ? null : header.getValue();
    }
}
