// Stand-in for the same R8 string-builder outline as strings.StringBuilderUtils, under another name: of(a, b) = builderOf(a, b).
package app.text;

public final class StringBuilderUtils extends strings.StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder of(String first, String second) {
        return builderOf(first, second);
    }
}
