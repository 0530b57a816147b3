// Stand-in for com.google.android.gms.tasks.Task under a third renamed name.
package tasks;

public class PendingTask<T> extends TaskResult<T> {
}
