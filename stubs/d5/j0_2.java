// Stand-in for Play services' RegistrationMethods (R8 name d5.j0_2): the register and unregister methods of one listener.
package d5;

public final class j0_2 {
    final l0_2 a;
    final m0_2 b;

    public j0_2(l0_2 register, m0_2 unregister) {
        a = register;
        b = unregister;
    }
}
