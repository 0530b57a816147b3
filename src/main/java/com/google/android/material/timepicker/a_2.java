/*
 * Accessibility delegate that runs the default node setup, then adds the action built in the
 * constructor from id 16 and the given string resource.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

public final class a_2 extends p0.a_2 {
    public final q0.j_2.a_2 d;

    public a_2(Context context, int i) {
        q0.j_2.a_2 action = new q0.j_2.a_2(16, context.getString(i));
        this.d = action;
    }

    @Override // p0.a_2
    public final void d(View view, q0.j_2 info) {
        this.a.onInitializeAccessibilityNodeInfo(view, info.a);
        info.b(this.d);
    }
}
