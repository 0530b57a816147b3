// Stand-in for Play services' task implementation (R8 name c6.c0_2); i and f add success and
// failure listeners.
package c6;

import java.util.concurrent.Executor;

public class c0_2<T> extends tasks.PendingTask<T> {
    public final c0_2<T> i(Executor executor, g_2 listener) {
        whenComplete(executor, () -> {
            if (isSuccessful()) listener.a(getResult());
        });
        return this;
    }

    public final c0_2<T> f(f_2 listener) {
        whenComplete(MAIN, () -> {
            if (!isSuccessful()) listener.c(getException());
        });
        return this;
    }
}
