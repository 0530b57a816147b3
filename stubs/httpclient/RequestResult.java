// Stand-in for Volley's Response (renamed httpclient.RequestResult): only its listener interfaces are used.
package httpclient;

public final class RequestResult {
    private RequestResult() {}

    public interface SuccessListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onError();
    }
}
