package util;

public final class TextUtil {
    /**
     * Remote config text carries line breaks as the two characters "\n"; they become real line
     * breaks, and surrounding blanks are dropped.
     */
    public static String clean(String text) {
        return text == null ? "" : text.replace("\\n", "\n").trim();
    }
}
