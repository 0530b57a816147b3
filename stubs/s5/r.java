// Stand-in for Play services' internal LocationRequest wrapper (R8 name s5.r); only the request matters here, the other arguments are Play-services-only flags.
package s5;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

public final class r {
    /** Default (empty) list of client identities. */
    public static final List<Object> A = Collections.emptyList();

    public final LocationRequest a;

    public r(LocationRequest request, List<?> clients, String tag, boolean hideFromAppOps, boolean forceCoarse,
            boolean exemptFromThrottle, String moduleId, boolean bypass, boolean waitForAccurate,
            String contextAttributionTag, long maxUpdateAgeMillis) {
        a = request;
    }
}
