// Stand-in for kotlin.Unit under its R8 name: a is the real kotlin.Unit.INSTANCE.
package y9;

import kotlin.Unit;

public final class f_2 {
    public static final Unit a = Unit.INSTANCE;

    private f_2() {
    }
}
