// Stand-in for com.google.android.gms.tasks.OnCompleteListener under its renamed name; the code
// writes the task's type as PendingTask in some listeners and TaskResult in others.
package tasks;

public interface CompletionListener<T> {
    default void onComplete(PendingTask<T> task) {
        onComplete((TaskResult<T>) task);
    }

    default void onComplete(TaskResult<T> task) {
    }
}
