// Stand-in for an androidx-core API-22 helper outlined by R8 (q0.c_2): a(view, info) = info.setTraversalAfter(view).
package q0;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class c_2 {
    private c_2() {
    }

    public static void a(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }
}
