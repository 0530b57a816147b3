/*
 * Adds a suppressed exception to a cause, calling Throwable.addSuppressed directly on API 19 and
 * above or off Android, and deferring to the base implementation on older devices. SdkVersion
 * reads Build.VERSION.SDK_INT by reflection once, when the class is first loaded.
 */
package compat.errors;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressAwareStrategy extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer sdkVersion = SdkVersion.sdkVersion;
        // An unknown SDK level means the code is not running on Android
        if (sdkVersion == null || sdkVersion.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkVersion;

        static {
            Integer num;
            try {
                Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (field instanceof Integer) {
                    num = (Integer) field;
                } else {
                    num = null;
                }
            } catch (Throwable unused) {
                num = null;
            }
            // A non-Integer, zero or negative value, or any reflection failure, leaves sdkVersion
            // null.
            sdkVersion = (num != null && num.intValue() > 0) ? num : null;
        }
    }
}
