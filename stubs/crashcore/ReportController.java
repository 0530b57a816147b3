// Stand-in for Crashlytics' CrashlyticsCore (renamed crashcore.ReportController): start time and the report store.
package crashcore;

public class ReportController {
    public final long startTime = System.currentTimeMillis();
    public final ReportStore store = new ReportStore();
}
