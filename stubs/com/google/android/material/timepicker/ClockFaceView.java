// Stand-in for com.google.android.material.timepicker.ClockFaceView: twelve hour labels (12, 1 .. 11) on a
// circle of radius I around a ClockHandView K, R = padding, N = the labels by index; h() re-places the
// labels for the current radius. A tap on a label (or on the face) picks that hour.
package com.google.android.material.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.IntConsumer;

public class ClockFaceView extends FrameLayout {
    private static final int SIZE_DP = 256;

    public final ClockHandView K;
    public final int R;
    public int I;
    public final SparseArray<TextView> N = new SparseArray<>();
    IntConsumer onPick;
    private final float density;

    public ClockFaceView(Context context) {
        this(context, null);
    }

    public ClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        K = new ClockHandView(context);
        K.w = Math.round(20 * density);
        R = Math.round(8 * density);
        I = Math.round(SIZE_DP / 2f * density) - K.w - R;
        K.F = I;
        setBackgroundColor(0xFFEEEEEE);
        addView(K, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFFFFFFF, 0xFF000000});
        for (int i = 0; i < 12; i++) {
            TextView label = new TextView(context);
            label.setText(String.valueOf(i == 0 ? 12 : i));
            label.setGravity(Gravity.CENTER);
            label.setTextColor(colors);
            label.setTag(gujarati.panchang.calendar.R.id.material_value_index, i);
            label.setAccessibilityDelegate(new c_2(this).getBridge());
            int index = i;
            label.setOnClickListener(v -> pick(index));
            N.put(i, label);
            addView(label, new LayoutParams(2 * K.w, 2 * K.w, Gravity.CENTER));
        }
        getViewTreeObserver().addOnPreDrawListener(new b_2(this));
        h();
    }

    public void h() {
        for (int i = 0; i < N.size(); i++) {
            double radians = Math.toRadians(N.keyAt(i) * 30);
            TextView label = N.valueAt(i);
            label.setTranslationX((float) (I * Math.sin(radians)));
            label.setTranslationY((float) (-I * Math.cos(radians)));
        }
    }

    // Marks the label at index (0 = 12 o'clock) and turns the hand to it.
    void select(int index) {
        for (int i = 0; i < N.size(); i++) N.valueAt(i).setSelected(N.keyAt(i) == index);
        K.setDegrees(index * 30);
    }

    private void pick(int index) {
        select(index);
        if (onPick != null) onPick.accept(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An hour is picked only when the finger lifts, snapped to the nearest 30 degrees; in
        // Material's time picker the hand follows the finger while it drags.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            pick((int) Math.round((degrees + 360) / 30) % 12);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = Math.round(SIZE_DP * density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }
}
