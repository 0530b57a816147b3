// Stand-in for core-ktx Drawable.toBitmap() under a renamed name: draws the drawable into an ARGB_8888 bitmap of its intrinsic size.
package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // With no config given, core-ktx returns the drawable's own bitmap whatever its
            // config; this stub reuses it only when it is ARGB_8888.
            if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height
                    && bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
                return bitmap;
            }
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Drawable has no intrinsic size: " + width + "x" + height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }
}
