// Stand-in for Play services' register-listener api call (R8 name d5.r0_2): runs the register method against its task source.
package d5;

public final class r0_2 {
    final j0_2 a;
    final c6.k_2<Void> b;

    public r0_2(j0_2 methods, c6.k_2<Void> source) {
        a = methods;
        b = source;
    }

    void c() {
        if (b.task.isComplete()) return;
        try {
            a.a.a(b);
        } catch (RuntimeException e) {
            if (!b.task.isComplete()) b.setException(e);
        }
    }
}
