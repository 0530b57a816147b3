// Stand-in for Crashlytics' CrashlyticsController (renamed crashcore.ReportStore): a background worker and the custom log lines kept in memory.
package crashcore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportStore {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crash-reporter");
        t.setDaemon(true);
        return t;
    });

    public final ExecutorService worker = WORKER;
    /** Log lines, "<elapsed ms> <message>". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
}
