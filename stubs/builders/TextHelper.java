// Stand-in for an R8 string-builder outline under a renamed name: builderOf(s) = new StringBuilder(s).
package builders;

public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
