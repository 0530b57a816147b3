/*
 * Performs a single HTTPS GET and returns the status code and body as an HttpResponse. The
 * constructor stores the base URL and parameters, and buildUrl turns the parameters into a query
 * string. execute then sends each entry of headers as a request property and reads the whole body
 * as UTF-8 text. The headers map starts empty and is public, so callers fill it before calling
 * execute. The connection is cast to HttpsURLConnection, so a plain http URL fails with
 * ClassCastException.
 */
package app.http;

import android.util.Log;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;


public final class HttpGetRequest {
    public final HashMap headers;
    public final Map<String, String> params;
    public final String url;

    public HttpGetRequest(String str, HashMap hashMap) {
        this.url = str;
        this.params = hashMap;
        this.headers = new HashMap<>();
    }

    /**
     * Keys are appended as given and only values are URL-encoded as UTF-8, in the map's iteration
     * order; a null value gives an empty value, so {"q": null, "n": "a b"} yields "q=&n=a+b".
     */
    public static String buildUrl(String str, Map map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            sb.append((String) entry.getKey());
            sb.append("=");
            String emptyValue = "";
            sb.append(entry.getValue() == null ? emptyValue : URLEncoder.encode((String) entry.getValue(), "UTF-8"));
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return str;
        }
        // With no parameters the URL comes back unchanged; otherwise "x" becomes "x?a=1", "x?k=v"
        // becomes "x?k=v&a=1", and "x?k=v&" becomes "x?k=v&a=1" without a doubled separator.
        return str.contains("?") ? str + (!str.endsWith("&") ? "&".concat(query) : query) : str + "?" + query;
    }

    public final HttpResponse execute() throws IOException {
        String str = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        try {
            String buildUrl = buildUrl(this.url, this.params);
            String message = "GET Request URL: " + buildUrl;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(buildUrl).openConnection();
            // Both timeouts are 10000 ms, so a stalled connect or read ends in an IOException
            // instead of blocking.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            int responseCode = httpsURLConnection.getResponseCode();
            // For status codes of 400 and above getInputStream throws, so only successful
            // responses reach HttpResponse; the status is read before this call.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] cArr = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    sb.append(cArr, 0, read);
                }
                str = sb.toString();
            }
            return new HttpResponse(responseCode, str);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}
