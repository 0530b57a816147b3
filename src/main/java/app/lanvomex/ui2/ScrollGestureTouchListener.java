/*
 * Forwards each touch on the view to the held GestureDetector and returns its result, so the event
 * counts as consumed only when the detector reports it handled.
 */
package app.lanvomex.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ScrollGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public ScrollGestureTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
}
