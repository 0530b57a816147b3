// Stand-in for kotlin.collections.ArraysKt.asList under a renamed name: delegates to the real ArraysKt.
package collect;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayLists {
    private ArrayLists() {
    }

    public static List asList(String[] array) {
        return ArraysKt.asList(array);
    }
}
