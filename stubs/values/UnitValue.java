// Stand-in for kotlin.Unit under a renamed name: INSTANCE is the real kotlin.Unit.INSTANCE.
package values;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
