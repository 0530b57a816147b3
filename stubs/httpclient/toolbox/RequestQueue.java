// Stand-in for Volley's RequestQueue: runs added requests on a shared pool of background threads. Hosts other than loopback go to system property `stubs.http.base` (e.g. http://127.0.0.1:8080, path and query kept); unset, such requests fail.
package httpclient.toolbox;

import java.io.IOException;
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

    static URL localUrl(String url) throws IOException {
        URL u = new URL(url);
        if (isLoopback(u.getHost())) return u;
        String base = System.getProperty("stubs.http.base");
        if (base == null || base.isEmpty()) throw new IOException("not fetching remote host " + u.getHost());
        URL b = new URL(base.replaceAll("/+$", "") + u.getFile());
        if (!isLoopback(b.getHost())) throw new IOException("stubs.http.base must point at this machine");
        return b;
    }

    private static boolean isLoopback(String host) {
        return host.equalsIgnoreCase("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1");
    }
}
