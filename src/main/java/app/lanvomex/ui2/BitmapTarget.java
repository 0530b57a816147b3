/*
 * Receives the bitmap that MonthImageFragment.loadImage requests for the current month and shows
 * it at once. When the host shows the current month, it then schedules a HighlightDrawTask to
 * redraw the image with today's cell highlighted.
 */
package app.lanvomex.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.lanvomex.AppLog;

public final class BitmapTarget extends k3.c_2<Bitmap> {
    public final MonthImageFragment host;

    public BitmapTarget(MonthImageFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void h(Drawable placeholder) {
        AppLog.d("k","onLoadCleared");
    }

    /**
     * Shows the loaded bitmap and, for the current month, highlights today's date on it.
     */
    @Override
    public final void c(Object resource) {
        Bitmap loadedBitmap = (Bitmap) resource;

        host.imageView.setImageBitmap(loadedBitmap);
        if(host.isCurrentMonth) {

            // Positions are percentages of the bitmap, which HighlightDrawTask divides by 100. For
            // example, todayColumn 2 gives left = 10 + 2 * 18 = 46.
            double left = host.gridLeft + host.todayColumn * host.cellWidth;
            double top = host.gridTop + host.todayRow * host.cellHeight;
            double  padding = 0.995;
            // The 0.995 factor pulls the far edges in slightly; left 46 gives right = (46 + 18) *
            // 0.995 = 63.68.
            double  right = (left + host.cellWidth) * padding;
            double  bottom = (top + host.cellHeight) * padding;

            // Delay highlight by 0.5 second for smooth drawing
            new Handler().postDelayed( new HighlightDrawTask(this, loadedBitmap, left, top, right, bottom), 500);
        }
    }
}
