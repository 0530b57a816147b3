// Stand-in for an R8 string-concat outline under a renamed name: join(a, b, c) = a + b + c.
package concat;

public final class StringReplacer {
    private StringReplacer() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
