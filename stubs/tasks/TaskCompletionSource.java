// Stand-in for com.google.android.gms.tasks.TaskCompletionSource: the producer side of a Task.
package tasks;

public class TaskCompletionSource<T> {
    public final c6.c0_2<T> task = new c6.c0_2<>();

    public final void setResult(T result) {
        task.setResult(result);
    }

    public final void setException(Exception e) {
        task.setException(e);
    }
}
