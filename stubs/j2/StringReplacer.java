// Stand-in for an R8 string-concat outline (androidx package j2): concat(a, b, c) = a + b + c.
package j2;

public final class StringReplacer {
    private StringReplacer() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
