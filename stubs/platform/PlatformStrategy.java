// Stand-in for kotlin.internal.PlatformImplementations under a renamed name: the pre-JDK7 fallback that finds Throwable.addSuppressed by reflection.
package platform;

import java.lang.reflect.Method;

public class PlatformStrategy {
    private static final Method ADD_SUPPRESSED = findAddSuppressed();

    private static Method findAddSuppressed() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    // Attaches exception to cause when the runtime has addSuppressed; on a runtime without it
    // there is nowhere to attach, so nothing happens (as in the Kotlin runtime).
    public void addSuppressed(Throwable cause, Throwable exception) {
        if (ADD_SUPPRESSED != null) {
            try {
                ADD_SUPPRESSED.invoke(cause, exception);
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }
}
