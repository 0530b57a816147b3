// Stand-in for Play services' Preconditions (R8 name e5.m_2): i = checkNotNull, j = checkState.
package e5;

public final class m_2 {
    public static <T> T i(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void j(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}
