// Stand-in for Google Mobile Ads' AdListener (R8 name chosen here: d4.c_2): banner load callbacks.
package d4;

public abstract class c_2 {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(j_2 error);
}
