// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat (R8 name q0.j_2) wrapping a framework AccessibilityNodeInfo; a_2 = AccessibilityActionCompat, b_2 = CollectionItemInfoCompat.
package q0;

import android.view.accessibility.AccessibilityNodeInfo;

public class j_2 {
    public final AccessibilityNodeInfo a;

    public j_2(AccessibilityNodeInfo info) {
        this.a = info;
    }

    public void b(a_2 action) {
        a.addAction(action.a);
    }

    public void h(Object collectionItemInfo) {
        a.setCollectionItemInfo((AccessibilityNodeInfo.CollectionItemInfo) collectionItemInfo);
    }

    public static class a_2 {
        public final AccessibilityNodeInfo.AccessibilityAction a;

        public a_2(int actionId, CharSequence label) {
            this.a = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }
    }

    public static final class b_2 {
        private b_2() {
        }

        // Not a heading; the boolean is the selected state.
        public static Object a(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
            return AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        }
    }
}
