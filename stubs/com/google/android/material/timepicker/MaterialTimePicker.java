// Stand-in for com.google.android.material.timepicker.MaterialTimePicker (a DialogFragment; R8 twin d_2):
// show(manager, tag) adds it under the tag and it shows an android.app.Dialog with a "HH:MM" header, a
// ClockFaceView for the hour (a NumberPicker in input mode 1), a minute NumberPicker, an AM/PM toggle,
// Cancel and OK. OK stores the choice in U0 (the TimeModel g_2) and calls every A0 listener with the button.
package com.google.android.material.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import gujarati.panchang.calendar.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Material's MaterialTimePicker is a DialogFragment; this stub is a plain Fragment that builds its
 * own Dialog in onStart, hides it in onStop and dismisses it in onDestroy, so DialogFragment calls
 * such as getDialog() or a public dismiss() are not available.
 */
public class MaterialTimePicker extends Fragment {
    private static final String TIME_MODEL = "TIME_PICKER_TIME_MODEL";

    public g_2 U0 = new g_2();
    /**
     * Only positive-button listeners are kept; Material also keeps negative-button, cancel and
     * dismiss listener sets, which have no counterpart here.
     */
    public final Set<View.OnClickListener> A0 = new LinkedHashSet<>();
    private int inputMode;
    private int titleRes;
    private int positiveRes;
    private int negativeRes;
    private int themeRes;
    private Dialog dialog;
    private int hour;
    private int minute;
    private TextView header;
    private Button period;
    private ClockFaceView face;
    private NumberPicker hourPicker;

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Bundle source = savedInstanceState != null ? savedInstanceState : args;
        if (source != null) {
            source.setClassLoader(g_2.class.getClassLoader());
            g_2 model = source.getParcelable(TIME_MODEL);
            if (model != null) U0 = model;
        }
        if (args != null) {
            inputMode = args.getInt("TIME_PICKER_INPUT_MODE", 0);
            titleRes = args.getInt("TIME_PICKER_TITLE_RES", 0);
            positiveRes = args.getInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
            negativeRes = args.getInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
            themeRes = args.getInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TIME_MODEL, U0);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null) dialog = build(getActivity());
        dialog.show();
    }

    @Override
    public void onStop() {
        if (dialog != null) dialog.hide();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.dismiss();
        }
        super.onDestroy();
    }

    private void dismiss() {
        if (dialog != null) {
            Dialog shown = dialog;
            dialog = null;
            shown.dismiss();
        }
        if (isAdded() && !isRemoving()) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    private Dialog build(Context context) {
        hour = ((U0.s % 24) + 24) % 24;
        minute = ((U0.t % 60) + 60) % 60;
        Dialog built = themeRes != 0 ? new Dialog(context, themeRes) : new Dialog(context);
        built.setOnCancelListener(d -> dismiss());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 24);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView title = new TextView(context);
        title.setText(titleRes != 0 ? titleRes : R.string.time_selection);
        root.addView(title);

        header = new TextView(context);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        header.setGravity(Gravity.CENTER);
        header.setAccessibilityDelegate(new a_2(context, R.string.time_selection).getBridge());
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Input mode 1 is Material's keyboard mode, which shows text fields for hour and minute;
        // this stub shows NumberPickers instead.
        if (inputMode == 1) {
            hourPicker = new NumberPicker(context);
            if (U0.format == 1) {
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(23);
            } else {
                hourPicker.setMinValue(1);
                hourPicker.setMaxValue(12);
            }
            hourPicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
                hour = U0.format == 1 ? newValue : newValue % 12 + (hour >= 12 ? 12 : 0);
                refresh();
            });
        } else {
            // In Material's clock mode the face picks the minute too, after the hour; here the
            // face sets only the hour, and the minute always comes from the NumberPicker below.
            face = new ClockFaceView(context);
            face.onPick = index -> {
                hour = index + (hour >= 12 ? 12 : 0);
                refresh();
            };
            LinearLayout.LayoutParams faceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            faceParams.gravity = Gravity.CENTER_HORIZONTAL;
            faceParams.topMargin = pad / 2;
            root.addView(face, faceParams);
        }

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (hourPicker != null) row.addView(hourPicker);
        NumberPicker minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(value -> String.format(Locale.US, "%02d", value));
        minutePicker.setValue(minute);
        minutePicker.setOnValueChangedListener((picker, oldValue, newValue) -> {
            minute = newValue;
            refresh();
        });
        row.addView(minutePicker);
        // Material shows the AM/PM toggle only in 12-hour format; this stub adds it in 24-hour
        // format as well.
        period = new Button(context);
        period.setOnClickListener(v -> {
            hour = (hour + 12) % 24;
            refresh();
        });
        row.addView(period);
        root.addView(row);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(negativeRes != 0 ? negativeRes : android.R.string.cancel);
        cancel.setOnClickListener(v -> built.cancel());
        Button ok = new Button(context);
        ok.setText(positiveRes != 0 ? positiveRes : android.R.string.ok);
        ok.setOnClickListener(v -> {
            U0.s = hour;
            U0.t = minute;
            U0.v = hour >= 12 ? 1 : 0;
            for (View.OnClickListener listener : new ArrayList<>(A0)) listener.onClick(v);
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        built.setContentView(root);
        refresh();
        return built;
    }

    private void refresh() {
        int shownHour = U0.format == 1 ? hour : (hour % 12 == 0 ? 12 : hour % 12);
        header.setText(String.format(Locale.US, "%02d:%02d", shownHour, minute));
        period.setText(new DateFormatSymbols(Locale.getDefault()).getAmPmStrings()[hour >= 12 ? 1 : 0]);
        if (face != null) face.select(hour % 12);
        if (hourPicker != null) hourPicker.setValue(shownHour);
    }
}
