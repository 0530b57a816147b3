// Stand-in for an R8 string-builder outline under a renamed name: builderOf(a, b) = new StringBuilder(a).append(b).
package strings;

public class StringBuilderUtils {
    protected StringBuilderUtils() {
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
