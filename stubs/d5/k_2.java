// Stand-in for Play services' RegistrationMethods.Builder (R8 name d5.k_2): a = register call, b = unregister call, c = listener holder.
package d5;

import java.util.function.Consumer;

public final class k_2<L> {
    public Consumer<c6.k_2<Void>> a;
    public Consumer<c6.k_2<Boolean>> b;
    public g_2<L> c;
}
