/*
 * Accessibility delegate for the views indexed by ClockFaceView.N. It reads each view's index from
 * its material_value_index tag and orders it after the view at the previous index. Then it passes
 * the index and selected state to q0.j_2.b_2.a and sets the result through info.h.
 */
package com.google.android.material.timepicker;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import gujarati.panchang.calendar.R;

public final class c_2 extends p0.a_2 {
    public final ClockFaceView d;

    public c_2(ClockFaceView clockFaceView) {
        this.d = clockFaceView;
    }

    @Override // p0.a_2
    public final void d(View view, q0.j_2 info) {
        this.a.onInitializeAccessibilityNodeInfo(view, info.a);
        // Every view given to this delegate needs an Integer in this tag, since a missing tag
        // throws NullPointerException on unboxing.
        int intValue = ((Integer) view.getTag(R.id.material_value_index)).intValue();
        // Index 0 has no predecessor, so its traversal order is left as is.
        if (intValue > 0) {
            View previous = this.d.N.get(intValue - 1);
            // setTraversalAfter exists only from API 22, so older devices skip the ordering.
            if (Build.VERSION.SDK_INT >= 22) {
                Object obj = info.a;
                ((AccessibilityNodeInfo) obj).setTraversalAfter(previous);
            }
        }
        info.h(q0.j_2.b_2.a(0, 1, intValue, 1, view.isSelected()));
    }
}
