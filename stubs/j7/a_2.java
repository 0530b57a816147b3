// Stand-in for a Google Mobile Ads internal null-check helper (R8 name j7.a_2, like Preconditions.checkNotNull).
package j7;

public final class a_2 {
    private a_2() {
    }

    public static <T> T m(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
