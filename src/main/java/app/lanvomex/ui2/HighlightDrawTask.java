package app.lanvomex.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.lanvomex.AppLog;

import gujarati.panchang.calendar.R;
import utils.BitmapUtils;

public final class HighlightDrawTask implements Runnable {
    public final Bitmap bitmap;
    public final double leftPercent, topPercent, rightPercent, bottomPercent;
    public final BitmapTarget target;

    public HighlightDrawTask(BitmapTarget target, Bitmap bitmap, double leftPercent, double topPercent, double rightPercent, double  bottomPercent) {
        this.target = target;
        this.bitmap = bitmap;
        this.leftPercent = leftPercent;
        this.topPercent = topPercent;
        this.rightPercent = rightPercent;
        this.bottomPercent = bottomPercent;
    }

    @Override
    public final void run() {
        // Builds a translucent box with a border over the bitmap and puts the combined image in
        // the view.
        AppLog.d("k","onResourceReady");
        MonthImageFragment host = target.host;
        Context context = host.context;
        Bitmap finalBitmap = null;

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Resources resources = context.getResources();

            // Create the base bitmap drawable
            Drawable baseDrawable = new BitmapDrawable(resources, bitmap);

            // Create the overlay bitmap with the same dimensions as the resource
            Bitmap overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The overlay matches the base size, so percent positions line up when the two layers
            // are stacked.
            Canvas canvas = new Canvas(overlayBitmap);

            // Create the fill paint
            Paint fillPaint = new Paint();
            int softDarkColor = context.getResources().getColor(R.color.darkOverlaySoft);
            fillPaint.setColor(softDarkColor);
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);

            // Create the border paint
            Paint borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(context.getColor(R.color.borderColor));
            borderPaint.setStrokeWidth(4f);  // Border width

            // Create the RectF for defining the rectangle
            RectF rect = new RectF(
                    (float) leftPercent * width / 100,
                    (float) topPercent * height / 100,
                    (float) rightPercent * width / 100,
                    (float) bottomPercent * height / 100
            );

            // Draw the filled rectangle and border on the overlay bitmap
            canvas.drawRect(rect, fillPaint);
            // The border is drawn after the fill so that it stays on top.
            canvas.drawRect(rect, borderPaint);

            // Create the overlay drawable from the bitmap
            Drawable overlayDrawable = new BitmapDrawable(resources, overlayBitmap);

            // Combine the base image and overlay into a LayerDrawable
            Drawable[] layers = new Drawable[]{baseDrawable, overlayDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(layers);

            // Convert the layered drawable to a bitmap
            finalBitmap = BitmapUtils.toBitmap(layerDrawable);
        } catch (Exception ex) {}

        // If any step threw, finalBitmap is still null and the view is given null.
        host.imageView.setImageBitmap(finalBitmap);
    }
}
