// Stand-in for Play services' ListenerHolder (R8 name d5.g_2): the looper to call on, the listener, and its key (a_2); cleared on release.
package d5;

import android.os.Looper;

public final class g_2<L> {
    public final Looper a;
    public volatile L b;
    public volatile a_2<L> c;

    public g_2(Looper looper, L listener, String type) {
        a = looper;
        b = listener;
        c = new a_2<>(listener, type);
    }

    public static final class a_2<L> {
        public final L a;
        public final String b;

        a_2(L listener, String type) {
            a = listener;
            b = type;
        }
    }
}
