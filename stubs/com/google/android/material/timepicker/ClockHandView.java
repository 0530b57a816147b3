// Stand-in for com.google.android.material.timepicker.ClockHandView: draws the hand from the centre to the
// selected label, w = selector circle radius, F = radius of the circle the labels sit on.
package com.google.android.material.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ClockHandView extends View {
    public int w;
    public int F;
    float degrees;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockHandView(Context context) {
        super(context);
        paint.setColor(0xFF6200EE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    void setDegrees(float value) {
        degrees = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        double radians = Math.toRadians(degrees);
        float x = cx + (float) (F * Math.sin(radians)), y = cy - (float) (F * Math.cos(radians));
        canvas.drawLine(cx, cy, x, y, paint);
        canvas.drawCircle(cx, cy, paint.getStrokeWidth() * 2, paint);
        canvas.drawCircle(x, y, w, paint);
    }
}
