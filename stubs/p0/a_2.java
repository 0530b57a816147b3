// Stand-in for androidx.core.view.AccessibilityDelegateCompat (R8 name p0.a_2): a holds the plain framework delegate; getBridge() is what gets installed with View.setAccessibilityDelegate and routes node-info calls to d().
package p0;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import q0.j_2;

public class a_2 {
    private static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    public final View.AccessibilityDelegate a;
    private final View.AccessibilityDelegate bridge;

    public a_2() {
        this.a = DEFAULT_DELEGATE;
        this.bridge = new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                d(host, new j_2(info));
            }
        };
    }

    public View.AccessibilityDelegate getBridge() {
        return bridge;
    }

    public void d(View host, j_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
    }
}
