// Stand-in for com.google.android.material.navigation.NavigationView: holds a framework Menu (from a
// PopupMenu) that the app fills, and renders it as rows (sub-menu headers, then their items with icons)
// whenever it is shown or laid out; tapping an enabled item calls the listener. a_2 = the R8 name of
// OnNavigationItemSelectedListener, whose b(item) is onNavigationItemSelected.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {
    public interface a_2 {
        void b(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout rows;
    private a_2 listener;
    private ColorStateList iconTint;
    private boolean tintSet;
    private String rendered;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        tintSet = true;
        rendered = null;
        refresh();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && rows != null) refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        refresh();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Rebuilds the rows when the menu differs from what was last rendered.
    private void refresh() {
        String state = describe(menu);
        if (state.equals(rendered)) return;
        rendered = state;
        rows.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            if (item.hasSubMenu()) {
                rows.addView(header(item.getTitle()));
                Menu sub = item.getSubMenu();
                for (int j = 0; j < sub.size(); j++) {
                    if (sub.getItem(j).isVisible()) rows.addView(row(sub.getItem(j)));
                }
            } else {
                rows.addView(row(item));
            }
        }
    }

    private static String describe(Menu menu) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            out.append(item.getTitle()).append('|').append(item.isEnabled()).append(item.isVisible())
                    .append(item.isChecked()).append(System.identityHashCode(item.getIcon()));
            if (item.hasSubMenu()) out.append('[').append(describe(item.getSubMenu())).append(']');
            out.append(';');
        }
        return out.toString();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private TextView header(CharSequence title) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(dp(16), dp(12), dp(16), dp(4));
        return view;
    }

    private TextView row(MenuItem item) {
        TextView view = new TextView(getContext());
        view.setText(item.getTitle());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinHeight(dp(48));
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setCompoundDrawablePadding(dp(24));
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
            icon.setBounds(0, 0, dp(24), dp(24));
            // With no tint set, icons keep their own colors here; Material's NavigationView
            // applies a default tint taken from textColorSecondary.
            if (tintSet && iconTint != null) icon.setTintList(iconTint);
            view.setCompoundDrawablesRelative(icon, null, null, null);
        }
        view.setEnabled(item.isEnabled());
        view.setActivated(item.isChecked());
        view.setOnClickListener(v -> {
            // Material's listener returns a boolean, and a checkable item becomes checked when it
            // returns true; this listener returns nothing, and a tap here never changes the item's
            // checked state.
            if (item.isEnabled() && listener != null) listener.b(item);
        });
        return view;
    }
}
