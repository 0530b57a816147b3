// Stand-in for com.google.android.gms.tasks.TaskExecutors (R8 name c6.l_2): a is the main thread.
package c6;

import java.util.concurrent.Executor;

public final class l_2 {
    public static final Executor a = tasks.Task.MAIN;
}
