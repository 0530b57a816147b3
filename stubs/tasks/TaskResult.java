// Stand-in for com.google.android.gms.tasks.Task under a second renamed name.
package tasks;

public class TaskResult<T> extends Task<T> {
}
