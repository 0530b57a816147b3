// Stand-in for Volley's RequestQueue: runs added requests on a shared pool of background threads. Hosts other than loopback go to system property `stubs.http.base` (e.g. http://127.0.0.1:8080, path and query kept); unset, such requests fail.
package httpclient.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestQueue {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "httpclient-network");
        t.setDaemon(true);
        return t;
    });

    RequestQueue() {}

    public JsonArrayFeedRequest add(JsonArrayFeedRequest request) {
        POOL.execute(request::perform);
        return request;
    }

    /** The URL to fetch: loopback as is, any other host on stubs.http.base (path and query kept). */
    public static URL localUrl(String url) throws IOException {
        URL u = new URL(url);
        if (isLoopback(u.getHost())) return u;
        String base = System.getProperty("stubs.http.base");
        if (base == null || base.isEmpty()) throw new IOException("not fetching remote host " + u.getHost());
        URL b = new URL(base.replaceAll("/+$", "") + u.getFile());
        if (!isLoopback(b.getHost())) throw new IOException("stubs.http.base must point at this machine");
        return b;
    }

    /** GET of an image or file: the body bytes of a 2xx answer; redirects are not followed. */
    public static byte[] get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) localUrl(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(false);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " for " + url);
            try (InputStream in = conn.getInputStream()) {
                return readAll(in);
            }
        } finally {
            conn.disconnect();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static boolean isLoopback(String host) {
        return host.equalsIgnoreCase("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1");
    }
}
