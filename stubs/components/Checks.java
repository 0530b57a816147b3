// Stand-in for dagger.internal.Preconditions (renamed components.Checks): checkNotNull throws NullPointerException on null and returns the value.
package components;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
