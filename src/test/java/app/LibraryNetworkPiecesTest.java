/*
 * Robolectric tests for the HTTP pieces: HttpGetRequest's URL building and HTTPS GET, the metric
 * recording in MetricsHttpConnection and MetricsResponseHandler, and PerfLogger's gated logging.
 * Network tests start a local JDK HttpServer or HttpsServer on a free port with the ECHO handler,
 * so what the client sent comes back in the body. Metrics pile up in the static list
 * RequestMetricBuilder.recorded. setUp clears it, so each test finds its own entries from index 0.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.http.HttpGetRequest;
import app.http.HttpResponse;
import app.logging.PerfLogger;
import metrics.RequestMetricBuilder;
import metricsproto.NetworkRequestMetric;
import net.ixredor.MetricsHttpConnection;
import net.ixredor.MetricsResponseHandler;
import timing.Stopwatch;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LibraryNetworkPiecesTest {
    /**
     * Echoes method, URI and the X-Token header. A GET to /echo?q=v+w with X-Token abc yields "GET
     * /echo?q=v+w abc". With no header, getFirst returns null and the body ends in "null".
     */
    private static final HttpHandler ECHO = exchange -> {
        byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                + exchange.getRequestHeaders().getFirst("X-Token")).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        // The path /fail answers 500 with the same body, which lets tests trigger error handling.
        // Passing body.length as the length gives a fixed-length response; 0 would mean chunked.
        exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    };

    @Before
    public void setUp() {
        // recorded is static, so without this clear, entries from an earlier test would shift
        // every get(0) and size() check.
        RequestMetricBuilder.recorded.clear();
    }

    /** Job 13, HttpGetRequest.buildUrl: the query rules its comments state. */
    @Test
    public void buildUrlRules() throws Exception {
        // LinkedHashMap keeps insertion order, so a always comes before b in the expected queries.
        // The empty map first checks that the URL comes back unchanged.
        Map<String, String> params = new LinkedHashMap<>();
        assertEquals("https://h/p", HttpGetRequest.buildUrl("https://h/p", params));
        params.put("a", "x y&z");
        params.put("b", null);
        // Values are expected form-encoded (a space becomes +, & becomes %26), and a null value
        // becomes an empty one, "b=".
        assertEquals("https://h/p?a=x+y%26z&b=", HttpGetRequest.buildUrl("https://h/p", params));
        // A URL that already has a query gets "&" before the new pairs. A trailing "&" must not be
        // doubled.
        assertEquals("https://h/p?q=1&a=x+y%26z&b=", HttpGetRequest.buildUrl("https://h/p?q=1", params));
        assertEquals("https://h/p?q=1&a=x+y%26z&b=", HttpGetRequest.buildUrl("https://h/p?q=1&", params));
    }

    /** Job 13, HttpGetRequest.execute: a GET over HTTPS with headers; error status and plain HTTP fail. */
    @Test
    public void executeGetsOverHttps() throws Exception {
        char[] pass = "secret".toCharArray();
        File file = File.createTempFile("tls", ".p12");
        // createTempFile leaves an empty file. Deleting it lets keytool create a new keystore at
        // that path instead of trying to load an empty one.
        file.delete();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Output is discarded so the child process can never block on a full pipe. Exit code 0
        // confirms the keystore exists before it is loaded.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(store, pass);
        // One store serves as both key and trust material. The server presents its certificate,
        // and the client trusts it because the certificate is self-signed and in that store.
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // Port 0 lets the system pick a free port, which getAddress().getPort() reads back.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", ECHO);
        server.start();
        // The HTTPS defaults are process-wide statics. They are saved here and restored in finally
        // so later tests see the originals.
        SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HostnameVerifier oldVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> host.equals("127.0.0.1"));
        try {
            String base = "https://127.0.0.1:" + server.getAddress().getPort();
            HashMap<String, String> params = new HashMap<>();
            params.put("q", "v w");
            HttpGetRequest request = new HttpGetRequest(base + "/echo", params);
            request.headers.put("X-Token", "abc");
            HttpResponse response = request.execute();
            assertEquals(200, response.code());
            // The expectation shows the parameter encoded into the query and the X-Token header
            // sent along with the GET.
            assertEquals("GET /echo?q=v+w abc", response.body());

            // The 500 from /fail must surface as IOException, and a plain http URL must fail with
            // ClassCastException.
            assertThrows(IOException.class, () -> new HttpGetRequest(base + "/fail", new HashMap()).execute());
            assertThrows(ClassCastException.class,
                    () -> new HttpGetRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/echo", new HashMap()).execute());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(oldVerifier);
            server.stop(0);
            file.delete();
        }
    }

    /** Job 13, MetricsHttpConnection: a read records URL, method, status, type, size and times once. */
    @Test
    public void connectionRecordsRequestMetric() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ECHO);
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            // Wraps a real connection to the plain HTTP server. Each wrapper gets a fresh
            // Stopwatch and RequestMetricBuilder.
            MetricsHttpConnection connection = new MetricsHttpConnection(
                    (HttpURLConnection) new URL(url).openConnection(), new Stopwatch(), new RequestMetricBuilder());
            connection.connect();
            assertEquals(200, connection.getResponseCode());
            byte[] body;
            try (InputStream in = connection.getInputStream()) {
                body = in.readAllBytes();
            }
            // The body ends in "null" because no X-Token header was sent.
            assertEquals("GET /echo null", new String(body, UTF_8));
            // Exactly one metric must exist after connect, the response code and a full read of
            // the body.
            assertEquals(1, RequestMetricBuilder.recorded.size());
            NetworkRequestMetric metric = RequestMetricBuilder.recorded.get(0);
            assertEquals(url, metric.url);
            assertEquals("GET", metric.httpMethod);
            assertEquals(200, metric.httpResponseCode);
            assertEquals("text/plain", metric.responseContentType);
            assertEquals(body.length, metric.responsePayloadBytes);
            // Timings vary from run to run, so only their signs and order are checked: completion
            // must not come before initiation.
            assertTrue(metric.clientStartTimeUs > 0);
            assertTrue(metric.timeToResponseInitiatedUs >= 0);
            assertTrue(metric.timeToResponseCompletedUs >= metric.timeToResponseInitiatedUs);
            assertFalse(metric.networkClientError);

            RequestMetricBuilder.recorded.clear();
            MetricsHttpConnection failing = new MetricsHttpConnection((HttpURLConnection) new URL(
                    url.replace("/echo", "/fail")).openConnection(), new Stopwatch(), new RequestMetricBuilder());
            // HttpURLConnection's getInputStream throws on a 500. A metric must still be recorded
            // with that code and without the client-error flag, since the server did answer.
            assertThrows(IOException.class, failing::getInputStream);
            assertEquals(500, RequestMetricBuilder.recorded.get(0).httpResponseCode);
            assertFalse(RequestMetricBuilder.recorded.get(0).networkClientError);
        } finally {
            server.stop(0);
        }
    }

    /** Job 13, MetricsHttpConnection + PerfLogger: a refused connection records the error and rethrows; the warning is logged only when enabled. */
    @Test
    public void refusedConnectionRecordsErrorAndLogsWhenEnabled() throws Exception {
        // Binds a free loopback port and closes it at once, so a connect to that port is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String url = "http://127.0.0.1:" + closed.getLocalPort() + "/x";
        closed.close();
        MetricsHttpConnection connection = new MetricsHttpConnection(
                (HttpURLConnection) new URL(url).openConnection(), new Stopwatch(), new RequestMetricBuilder());
        // A refused connect must be rethrown as IOException. It must also leave a metric with
        // networkClientError set and no response code.
        assertThrows(IOException.class, connection::connect);
        NetworkRequestMetric metric = RequestMetricBuilder.recorded.get(0);
        assertEquals(url, metric.url);
        assertTrue(metric.networkClientError);
        assertFalse(metric.hasHttpResponseCode);

        // PerfLogger is a singleton, and MetricsHttpConnection's static logger field must hold
        // that same instance. Otherwise toggling enabled below would not affect the connection's
        // logging.
        PerfLogger logger = PerfLogger.getInstance();
        assertSame(logger, MetricsHttpConnection.logger);
        assertSame(logger, PerfLogger.getInstance());
        MetricsHttpConnection again = new MetricsHttpConnection(
                (HttpURLConnection) new URL(url).openConnection(), new Stopwatch(), new RequestMetricBuilder());
        // On the refused connection getErrorStream returns null. While the logger is disabled,
        // nothing may appear under the FirebasePerformance tag.
        assertNull(again.getErrorStream());
        assertTrue(ShadowLog.getLogsForTag("FirebasePerformance").isEmpty());
        logger.enabled = true;
        try {
            // The same call with logging enabled must log the response-code warning, and
            // errorFormat must log its String.format-style result. "%.1f" of 2.5 gives "2.5", so
            // the second entry reads "1234 requests, 2.5 s".
            assertNull(again.getErrorStream());
            logger.errorFormat("%d requests, %.1f s", 1234, 2.5);
        } finally {
            // Reset in finally because the logger is a shared singleton.
            logger.enabled = false;
        }
        assertEquals("IOException thrown trying to obtain the response code",
                ShadowLog.getLogsForTag("FirebasePerformance").get(0).msg);
        assertEquals("1234 requests, 2.5 s", ShadowLog.getLogsForTag("FirebasePerformance").get(1).msg);
    }

    /** Job 13, MetricsResponseHandler: the metric is recorded before the wrapped handler runs, even if it throws. */
    @Test
    public void responseHandlerRecordsMetric() throws Exception {
        BasicHttpResponse created = new BasicHttpResponse(HttpVersion.HTTP_1_1, 201, "Created");
        // The Content-Length and Content-Type headers are expected to supply the payload size (42)
        // and the content type.
        created.addHeader("Content-Length", "42");
        created.addHeader("Content-Type", "application/json");
        MetricsResponseHandler<String> handler = new MetricsResponseHandler<>(
                r -> "handled " + RequestMetricBuilder.recorded.size(), new Stopwatch(), new RequestMetricBuilder());
        assertEquals("handled 1", handler.handleResponse(created));
        NetworkRequestMetric metric = RequestMetricBuilder.recorded.get(0);
        assertEquals(201, metric.httpResponseCode);
        assertEquals(42, metric.responsePayloadBytes);
        assertEquals("application/json", metric.responseContentType);
        assertTrue(metric.timeToResponseCompletedUs >= 0);

        MetricsResponseHandler<String> failing = new MetricsResponseHandler<>(r -> {
            throw new IOException("bad");
        }, new Stopwatch(), new RequestMetricBuilder());
        // The handler's IOException must propagate, yet a second metric must still exist. With no
        // headers, the size is -1 and the content type is null.
        assertThrows(IOException.class,
                () -> failing.handleResponse(new BasicHttpResponse(HttpVersion.HTTP_1_1, 404, "Not Found")));
        metric = RequestMetricBuilder.recorded.get(1);
        assertEquals(404, metric.httpResponseCode);
        assertEquals(-1, metric.responsePayloadBytes);
        assertNull(metric.responseContentType);
    }
}
