// Stand-in for com.google.android.gms.tasks.Tasks.call (arguments in the renamed order).
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Tasks {
    /**
     * No null check on callable or executor, unlike Play services, which rejects either.
     */
    public static <T> Task<T> call(Callable<T> callable, Executor executor) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.task;
    }
}
