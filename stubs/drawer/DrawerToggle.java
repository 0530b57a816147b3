// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (renamed drawer.DrawerToggle): the Toolbar's
// navigation icon shows a three-bar slider that turns into an arrow as the drawer opens; tapping it
// toggles the START drawer.
package drawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import gujarati.panchang.calendar.R;

public class DrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    public final int openDescRes;
    public final int closeDescRes;
    public boolean warnedForHomeAsUp;
    public final Delegate delegate;
    public final Slider slider;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        // Fixed strings here, whereas ActionBarDrawerToggle takes both description resources as
        // constructor arguments.
        this.openDescRes = R.string.navigation_drawer_open;
        this.closeDescRes = R.string.navigation_drawer_close;
        this.delegate = new Delegate(toolbar);
        this.slider = new Slider(activity);
        drawerLayout.addDrawerListener(this);
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    private void toggle() {
        // Lock mode is not checked here, unlike ActionBarDrawerToggle, which leaves a drawer that
        // is locked open or closed as it is.
        View drawer = drawerLayout.e(Gravity.START);
        if (drawer == null) return;
        if (DrawerLayout.n(drawer)) drawerLayout.closeDrawer(Gravity.START);
        else drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * No vertical mirroring is set at 0 or 1, which the library's setPosition applies to its
     * arrow.
     */
    public void setPosition(float position) {
        slider.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        delegate.setDescription(closeDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        delegate.setDescription(openDescRes);
    }

    public static final class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /**
         * The library's toolbar delegate always answers true here.
         */
        public boolean isNavigationVisible() {
            return toolbar.getNavigationIcon() != null;
        }

        public void setUpIndicator(Drawable indicator, int contentDescRes) {
            toolbar.setNavigationIcon(indicator);
            setDescription(contentDescRes);
        }

        void setDescription(int contentDescRes) {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    // Three bars at progress 0; at 1 the middle bar is the shaft and the outer bars the head of an arrow.
    public static final class Slider extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private float progress;

        Slider(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            size = Math.round(24 * density);
            // Fixed white, whereas DrawerArrowDrawable takes its color from the theme.
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }

        public float getProgress() {
            return progress;
        }

        void setProgress(float value) {
            float clamped = Math.max(0f, Math.min(1f, value));
            if (clamped == progress) return;
            progress = clamped;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            float left = getBounds().left + w * 0.15f, right = getBounds().right - w * 0.15f;
            float cy = getBounds().exactCenterY(), gap = h * 0.25f, head = (right - left) * 0.5f;
            float p = progress;
            canvas.drawLine(left, cy, right, cy, paint);
            float startY = gap * (1 - p);
            float endX = right + (left + head - right) * p, endY = gap + (head - gap) * p;
            canvas.drawLine(left, cy - startY, endX, cy - endY, paint);
            canvas.drawLine(left, cy + startY, endX, cy + endY, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
