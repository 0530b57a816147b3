package ads;

import android.os.SystemClock;

/**
 * Ad manager base that spaces interstitials: one is allowed only after a delay since the last one
 * was shown.
 */
public class AdBase extends AdProvider {
    /** SystemClock.elapsedRealtime() when the last interstitial was shown; 0 = never. */
    public static long lastInterstitialTime;

    public AdBase() {
    }

    public static boolean isDelayElapsed(long delayMs) {
        return lastInterstitialTime == 0 || SystemClock.elapsedRealtime() - lastInterstitialTime >= delayMs;
    }
}
