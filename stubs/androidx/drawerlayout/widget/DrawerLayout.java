// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a FrameLayout whose children with a horizontal
// layout_gravity are drawers, GONE while closed and VISIBLE over the dimmed content while open; a touch
// outside an open drawer closes it. R8 names: e(gravity) = findDrawerWithGravity, static n(view) =
// isDrawerOpen, c() = closeDrawers.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * androidx's DrawerListener also declares onDrawerSlide and onDrawerStateChanged; this one has
     * only the opened and closed callbacks.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Closed drawers are GONE here, whereas androidx keeps them laid out and slides them
            // off screen.
            if (isDrawer(child)) child.setVisibility(GONE);
        }
    }

    private int drawerSide(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int side = drawerSide(child);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    public View e(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && drawerSide(child) == side) return child;
        }
        return null;
    }

    public static boolean n(View drawer) {
        // In this stub, open simply means VISIBLE.
        return drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = e(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        if (n(drawer)) return;
        // Opens at once with no animation and calls onDrawerOpened before returning; androidx
        // slides the drawer in and reports it opened only once it settles.
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener listener : new ArrayList<>(listeners)) listener.onDrawerOpened(drawer);
    }

    public void closeDrawer(int gravity) {
        View drawer = e(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        close(drawer);
    }

    private void close(View drawer) {
        if (!n(drawer)) return;
        // Likewise closes at once and calls onDrawerClosed before returning.
        drawer.setVisibility(GONE);
        for (DrawerListener listener : new ArrayList<>(listeners)) listener.onDrawerClosed(drawer);
    }

    public void c() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) close(child);
        }
    }

    // The content under an open drawer is dimmed.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (!isDrawer(child) && hasOpenDrawer()) {
            int saved = canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawColor(0x99000000);
            canvas.restoreToCount(saved);
        }
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && openDrawerAt(event.getX(), event.getY()) == null
                && hasOpenDrawer()) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasOpenDrawer()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) c();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean hasOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && n(child)) return true;
        }
        return false;
    }

    private View openDrawerAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && n(child) && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
