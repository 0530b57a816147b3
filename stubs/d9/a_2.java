// Stand-in for an R8 lambda group of Firebase Storage (d9.a_2): id 1 runs a queued StorageTask.
package d9;

public final class a_2 implements Runnable {
    private final o9.t_2 task;

    public a_2(int id, o9.t_2 task) {
        if (id != 1) throw new IllegalArgumentException("unknown lambda id " + id);
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
