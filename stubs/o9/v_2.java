// Stand-in for Firebase Storage's StorageTaskScheduler (R8 name o9.v_2): b is the background pool that runs storage work.
package o9;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class v_2 {
    public static final Executor b = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "cloud-storage");
        t.setDaemon(true);
        return t;
    });
}
