// Stand-in for PermissionX's RequestChain (renamed permissionrequest.PermissionTaskChain): starts the linked permission tasks.
package permissionrequest;

public class PermissionTaskChain {
    private final PermissionRequest req;
    public BaseTask firstTask;

    public PermissionTaskChain(PermissionRequest req) {
        this.req = req;
    }

    public void run() {
        if (firstTask != null) {
            firstTask.request();
        } else {
            req.end();
        }
    }
}
