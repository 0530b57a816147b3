// Stand-in for kotlin.jvm.internal.Intrinsics under its R8 name (e = checkNotNullParameter, h = throwUninitializedPropertyAccessException).
package ia;

import runtime.KotlinIntrinsics;

public class g_2 extends KotlinIntrinsics {
    public static void e(Object value, String paramName) {
        checkParameterNotNull(value, paramName);
    }

    public static void h(String propertyName) {
        throwUninitialized(propertyName);
    }
}
