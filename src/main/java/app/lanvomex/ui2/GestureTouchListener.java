/*
 * Forwards every touch on the view to the GestureDetector and returns its result, so the touch
 * counts as consumed only when the detector handled it.
 */
package app.lanvomex.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
