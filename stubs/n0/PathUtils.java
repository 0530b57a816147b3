// Stand-in for an R8 string-builder outline (androidx package n0): concat(sb, a, b) = sb.append(a).append(b).toString().
package n0;

public final class PathUtils {
    private PathUtils() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
