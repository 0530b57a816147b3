// Stand-in for com.google.android.gms.tasks.Tasks under a second renamed name.
package tasks;

public final class TaskRunner extends Tasks {
}
