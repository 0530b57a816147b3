// Stand-in for Firebase Storage's StorageTask (R8 name o9.t_2): a one-shot transfer; D(int) changes state (1 new, 2 queued, 4 running, 64 failed, 128 done); b/c/f hold success/failure/progress listeners.
package o9;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public abstract class t_2 {
    static final int QUEUED = 2, RUNNING = 4, FAILED = 64, DONE = 128;

    private int state = 1;

    public final Listeners b = new Listeners(DONE, (l, v) -> ((c6.g_2) l).a(v));
    public final Listeners c = new Listeners(FAILED, (l, v) -> ((c6.f_2) l).c((Exception) v));
    @SuppressWarnings("unchecked")
    public final Listeners f = new Listeners(RUNNING, (l, v) -> ((g_2<Object>) l).a(v));

    public final synchronized boolean D(int next) {
        boolean allowed = (state == 1 && next == QUEUED)
                || (state == QUEUED && (next == RUNNING || next == FAILED))
                || (state == RUNNING && (next == FAILED || next == DONE));
        if (allowed) state = next;
        return allowed;
    }

    /** Does the transfer, reporting through progress(); returns the success snapshot. */
    protected abstract Object transfer() throws Exception;

    /** Runs a queued task to its end (started by d9.a_2). */
    public final void run() {
        if (!D(RUNNING)) return;
        Object snapshot;
        try {
            snapshot = transfer();
        } catch (h_2 e) {
            end(FAILED, e, c);
            return;
        } catch (Exception e) {
            end(FAILED, new h_2(h_2.UNKNOWN, "An unknown error occurred: " + e.getMessage(), e), c);
            return;
        }
        end(DONE, snapshot, b);
    }

    protected final void progress(Object snapshot) {
        List<Runnable> calls;
        synchronized (this) {
            if (state != RUNNING) return;
            calls = f.bind(snapshot);
        }
        for (Runnable r : calls) r.run();
    }

    private void end(int finalState, Object value, Listeners notify) {
        List<Runnable> calls;
        synchronized (this) {
            if (!D(finalState)) return;
            notify.outcome = value;
            calls = notify.bind(value);
        }
        for (Runnable r : calls) r.run();
    }

    /** Listeners for one outcome; one added once that outcome is reached is called at once. */
    public final class Listeners {
        private final int when;
        private final BiConsumer<Object, Object> call;
        private final List<Object[]> entries = new ArrayList<>();
        private Object outcome;

        Listeners(int when, BiConsumer<Object, Object> call) {
            this.when = when;
            this.call = call;
        }

        /** The activity would scope the listener to its lifetime; a null executor means the main thread. */
        public void a(Activity activity, Executor executor, Object listener) {
            Executor ex = executor != null ? executor : tasks.Task.MAIN;
            Object value;
            synchronized (t_2.this) {
                if (when == RUNNING || state != when) {
                    entries.add(new Object[] {ex, listener});
                    return;
                }
                value = outcome;
            }
            ex.execute(() -> call.accept(listener, value));
        }

        private List<Runnable> bind(Object value) {
            List<Runnable> calls = new ArrayList<>();
            for (Object[] e : entries) calls.add(() -> ((Executor) e[0]).execute(() -> call.accept(e[1], value)));
            return calls;
        }
    }
}
