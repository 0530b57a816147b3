/*
 * Pre-draw listener that acts once the ClockFaceView is shown. It removes itself, then computes
 * half the view height minus K.w minus R. If that differs from I, it stores the value in I, calls
 * h, copies it into the ClockHandView's F and redraws the hand.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class b_2 implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView p;

    public b_2(ClockFaceView clockFaceView) {
        this.p = clockFaceView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ClockFaceView clockFaceView = this.p;
        // While the view is hidden the listener stays registered and returns true, so drawing is
        // never blocked.
        if (!clockFaceView.isShown()) {
            return true;
        }
        clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        // For a 400-pixel-high view with K.w 20 and R 30, this gives 200 - 20 - 30 = 150.
        int height = (clockFaceView.getHeight() / 2) - clockFaceView.K.w;
        int padding = clockFaceView.R;
        int radius = height - padding;
        int current = clockFaceView.I;
        if (radius != current) {
            clockFaceView.I = radius;
            clockFaceView.h();
            ClockHandView clockHandView = clockFaceView.K;
            clockHandView.F = clockFaceView.I;
            clockHandView.invalidate();
            return true;
        }
        return true;
    }
}
