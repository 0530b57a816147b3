// Stand-in for Room.databaseBuilder (moved by R8 into androidx.navigation.t_2.d): returns the l1.t_2.a_2 builder.
package androidx.navigation;

import android.content.Context;

public final class t_2 {
    public static <T extends l1.t_2> l1.t_2.a_2<T> d(Context context, Class<T> type, String name) {
        return new l1.t_2.a_2<>(context, type, name);
    }
}
