// Stand-in for Google Mobile Ads' InterstitialAd (R8 name n4.a_2): every load answers "no fill", so no ad is ever shown.
package n4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private d4.i_2 contentCallback;

    /** load: reports "no fill" to the callback on the main thread. */
    public static void b(Context context, String adUnitId, d4.e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.f(new d4.j_2(3, "No fill.", "com.google.android.gms.ads")));
    }

    /** setFullScreenContentCallback. */
    public void c(d4.i_2 callback) {
        contentCallback = callback;
    }

    /** show: the stand-in has nothing to display, so the ad is shown and dismissed at once. */
    public void e(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
