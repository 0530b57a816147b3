package callbacks;

import android.app.Activity;
import android.view.View;

/**
 * Ad operations of one ad network: interstitial load/show and the banner view.
 */
public interface AdProvider {
    void loadInterstitial();

    void showInterstitial(Activity activity);

    View createBannerView();
}
