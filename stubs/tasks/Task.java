// Stand-in for Play services' com.google.android.gms.tasks.Task: a result that completes once and
// runs its listeners on an executor (the main thread unless one is given).
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    /** Posts to the main thread, as Play services does for listeners added without an executor. */
    public static final Executor MAIN = runnable -> new Handler(Looper.getMainLooper()).post(runnable);

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public final synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public final synchronized Exception getException() {
        return exception;
    }

    public final void setResult(T value) {
        finish(value, null);
    }

    public final void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) r.run();
    }

    /** Runs the action on the executor once the task is complete, at once if it already is. */
    protected final void whenComplete(Executor executor, Runnable action) {
        Runnable post = () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                pending.add(post);
                return;
            }
        }
        post.run();
    }

    public final Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenComplete(MAIN, () -> listener.onComplete(this));
        return this;
    }

    public final Task<T> addCompletionListener(CompletionListener<T> listener) {
        whenComplete(MAIN, () -> listener.onComplete((PendingTask<T>) this));
        return this;
    }

    /** The activity scopes the listener in Play services; here it only makes the same call. */
    public final Task<T> addCompletionListener(Activity activity, CompletionListener<T> listener) {
        return addCompletionListener(listener);
    }

    public final Task<T> addOnSuccessListener(CompletionListener<T> listener) {
        whenComplete(MAIN, () -> {
            if (isSuccessful()) listener.onComplete((PendingTask<T>) this);
        });
        return this;
    }

    public final <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        c6.c0_2<R> next = new c6.c0_2<>();
        whenComplete(MAIN, () -> {
            if (!isSuccessful()) {
                next.setException(getException());
                return;
            }
            try {
                Task<R> then = continuation.then(getResult());
                then.addOnCompleteListener(done -> {
                    if (done.isSuccessful()) next.setResult(done.getResult());
                    else next.setException(done.getException());
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
