// Stand-in for Volley's JsonArrayRequest (renamed httpclient.toolbox.JsonArrayFeedRequest): GET, body parsed as org.json.JSONArray, listener called on the main thread.
package httpclient.toolbox;

import android.os.Handler;
import android.os.Looper;

import httpclient.BackoffRetryPolicy;
import httpclient.RequestResult;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonArrayFeedRequest {
    private static final Pattern CHARSET = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE);

    private final String url;
    private final RequestResult.SuccessListener successListener;
    private final RequestResult.ErrorListener errorListener;
    public BackoffRetryPolicy retryPolicy = new BackoffRetryPolicy(1f, 2500, 1);

    public JsonArrayFeedRequest(String url, RequestResult.SuccessListener successListener,
            RequestResult.ErrorListener errorListener) {
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    // Runs on a queue thread: tries until success or the policy gives up, then posts the outcome.
    void perform() {
        Handler main = new Handler(Looper.getMainLooper());
        BackoffRetryPolicy policy = retryPolicy != null ? retryPolicy : new BackoffRetryPolicy(1f, 2500, 1);
        while (true) {
            try {
                JSONArray result = new JSONArray(get(policy.timeoutMs()));
                main.post(() -> successListener.onResponse(result));
                return;
            } catch (Exception e) {
                // Every failure, non-2xx codes and bad JSON included, spends a retry, whereas
                // Volley passes parse errors and most client errors straight to the error
                // listener.
                if (!policy.retry()) {
                    main.post(errorListener::onError);
                    return;
                }
            }
        }
    }

    private String get(int timeoutMs) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) RequestQueue.localUrl(url).openConnection();
        try {
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            // Redirects are not followed, so a 3xx response counts as a failure, whereas Volley's
            // HurlStack follows them by default.
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " for " + url);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            Charset cs = StandardCharsets.UTF_8;
            String type = conn.getContentType();
            Matcher m = type == null ? null : CHARSET.matcher(type);
            if (m != null && m.find()) {
                try {
                    // An unknown charset keeps UTF-8, whereas Volley reports a parse error.
                    cs = Charset.forName(m.group(1).replace("\"", ""));
                } catch (Exception ignored) {
                }
            }
            return new String(out.toByteArray(), cs);
        } finally {
            conn.disconnect();
        }
    }
}
