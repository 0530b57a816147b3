// Stand-in for Google Mobile Ads' LoadAdError (R8 name d4.j_2): code, message and domain of a failed load.
package d4;

public final class j_2 {
    public final int a;
    public final String b;
    public final String c;

    public j_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }
}
