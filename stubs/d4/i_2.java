// Stand-in for Google Mobile Ads' FullScreenContentCallback (R8 name chosen here: d4.i_2): interstitial show/dismiss hooks.
package d4;

public abstract class i_2 {
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();
}
