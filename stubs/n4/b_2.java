// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (R8 name n4.b_2): h = loaded (the n4.a_2 ad), f = failed.
package n4;

public abstract class b_2 {
    public abstract void h(Object ad);

    public abstract void f(d4.j_2 error);
}
