// Stand-in for Volley's Volley.newRequestQueue (renamed httpclient.toolbox.RequestQueueFactory.create).
package httpclient.toolbox;

import android.content.Context;

public final class RequestQueueFactory {
    private RequestQueueFactory() {}

    public static RequestQueue create(Context context) {
        return new RequestQueue();
    }
}
