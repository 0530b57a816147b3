// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: inflates app:menu into a
// framework Menu and shows one button (icon over title) per item in a row; a tap asks the listener (b_2 =
// the R8 name of OnNavigationItemSelectedListener, a(item) = onNavigationItemSelected) and checks the item
// when it returns true. The first item starts checked.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    public interface b_2 {
        boolean a(MenuItem item);
    }

    private final Menu menu;
    private b_2 listener;
    private ColorStateList iconTint;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        // Material's BottomNavigationView throws IllegalArgumentException when its menu holds more
        // than five items; this stub inflates and shows any number of items.
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) menu.getItem(i).setCheckable(true).setChecked(i == 0);
        render();
    }

    public void setOnNavigationItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        render();
    }

    private void select(MenuItem item) {
        if (listener != null && !listener.a(item)) return;
        for (int i = 0; i < menu.size(); i++) menu.getItem(i).setChecked(menu.getItem(i) == item);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(menu.getItem(i).isChecked());
    }

    /**
     * Buttons are rebuilt only from the constructor and the tint setter, so later menu changes
     * (enabled, title, icon, added items) stay unseen here; Material's view refreshes its item
     * views when the menu changes.
     */
    private void render() {
        removeAllViews();
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        int pad = size / 4;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setPadding(pad, pad, pad, pad);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
                icon.setBounds(0, 0, size, size);
                if (iconTint != null) icon.setTintList(iconTint);
                button.setCompoundDrawables(null, icon, null, null);
            }
            button.setEnabled(item.isEnabled());
            button.setSelected(item.isChecked());
            button.setClickable(true);
            button.setOnClickListener(v -> {
                if (item.isEnabled()) select(item);
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
