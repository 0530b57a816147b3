// Stand-in for com.google.android.material.snackbar.Snackbar: a message bar added at the bottom of the
// nearest content FrameLayout (or the outermost FrameLayout) and removed after its duration (-1 short
// 1.5 s, 0 long 2.75 s, -2 until replaced). One is shown at a time. R8 names: h = make, i = show, c = view.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import gujarati.panchang.calendar.R;

public class Snackbar {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Snackbar current;

    public final View c;
    private final ViewGroup parent;
    private final int duration;
    private final Runnable hide = this::dismiss;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics()));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
        bar.setClickable(true);
        TextView message = new TextView(context);
        message.setId(R.id.snackbar_text);
        message.setText(text);
        message.setTextColor(0xFFFFFFFF);
        message.setMaxLines(2);
        bar.addView(message, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        this.c = bar;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar(parent, text, duration);
    }

    public static Snackbar h(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    /**
     * Material's make returns a CoordinatorLayout as soon as it meets one on the way up; this stub
     * looks only at FrameLayouts, so a CoordinatorLayout parent is passed over.
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View at = view;
        while (at != null) {
            if (at instanceof FrameLayout) {
                if (at.getId() == android.R.id.content) return (ViewGroup) at;
                fallback = (ViewGroup) at;
            }
            ViewParent up = at.getParent();
            at = up instanceof View ? (View) up : null;
        }
        return fallback;
    }

    /** Like the real SnackbarManager, the showing happens on the main thread whatever thread asks. */
    public void show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(this::show);
            return;
        }
        if (current != null && current != this) current.dismiss();
        current = this;
        MAIN.removeCallbacks(hide);
        if (c.getParent() == null) {
            parent.addView(c, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (duration == -1) MAIN.postDelayed(hide, 1500);
        else if (duration == 0) MAIN.postDelayed(hide, 2750);
        else if (duration > 0) MAIN.postDelayed(hide, duration);
    }

    public void i() {
        show();
    }

    private void dismiss() {
        MAIN.removeCallbacks(hide);
        // The bar is removed at once, with no slide-out animation and no dismiss callbacks, both
        // of which Material's Snackbar has.
        if (c.getParent() != null) ((ViewGroup) c.getParent()).removeView(c);
        if (current == this) current = null;
    }
}
