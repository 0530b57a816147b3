// Stand-in for Google Mobile Ads' banner AdView (R8 name d4.g_2): a plain view that stays empty; every load answers "no fill".
package d4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class g_2 extends FrameLayout {
    private f_2 size;
    private String adUnitId;
    private c_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd: there is never an ad to show, so the listener hears "no fill" on the main thread. */
    public void a(e_2 request) {
        if (size == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        c_2 l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdFailedToLoad(new j_2(3, "No fill.", "com.google.android.gms.ads")));
        }
    }
}
