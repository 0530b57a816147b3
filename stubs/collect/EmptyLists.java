// Stand-in for kotlin.collections.EmptyList.INSTANCE under a renamed name: EMPTY is the real kotlin emptyList().
package collect;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyLists {
    public static final List EMPTY = CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
