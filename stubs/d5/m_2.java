// Stand-in for Play services' TaskApiCall (R8 name d5.m_2) and its Builder (a_2): a remote call completing a task source.
package d5;

import java.util.function.Consumer;

public final class m_2<R> {
    private final Consumer<c6.k_2<R>> call;

    private m_2(Consumer<c6.k_2<R>> call) {
        this.call = call;
    }

    /** Runs the call; an exception it throws fails the task. */
    public void b(c6.k_2<R> source) {
        try {
            call.accept(source);
        } catch (RuntimeException e) {
            if (!source.task.isComplete()) source.setException(e);
        }
    }

    public static final class a_2<R> {
        public Consumer<c6.k_2<R>> a;

        public m_2<R> a() {
            return new m_2<>(e5.m_2.i(a, "execute parameter required"));
        }
    }
}
