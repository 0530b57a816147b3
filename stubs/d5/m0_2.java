// Stand-in for Play services' UnregisterListenerMethod built by RegistrationMethods (R8 name d5.m0_2).
package d5;

public final class m0_2 {
    final k_2<?> a;
    final g_2.a_2<?> b;

    public m0_2(k_2<?> registration, g_2.a_2<?> key) {
        a = registration;
        b = key;
    }

    void a(c6.k_2<Boolean> source) {
        a.b.accept(source);
    }
}
