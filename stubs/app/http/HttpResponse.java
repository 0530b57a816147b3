// Stand-in for Crashlytics' network.HttpResponse (renamed app.http.HttpResponse): status code and body text of a finished request.
package app.http;

public final class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String body() {
        return body;
    }
}
