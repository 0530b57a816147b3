// Stand-in for Google Mobile Ads' AdRequest (R8 name d4.e_2) and its Builder (a_2); the stand-in request carries no targeting.
package d4;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
