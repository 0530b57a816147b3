// Stand-in for Play services' RegisterListenerMethod built by RegistrationMethods (R8 name d5.l0_2).
package d5;

public final class l0_2 {
    final k_2<?> a;
    final g_2<?> b;

    public l0_2(k_2<?> registration, g_2<?> holder) {
        a = registration;
        b = holder;
    }

    void a(c6.k_2<Void> source) {
        a.a.accept(source);
    }
}
