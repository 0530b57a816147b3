// Stand-in for androidx.appcompat.app.ActionBar (renamed appcompat.CompatActionBar) over the framework
// ActionBar; n and o are the R8 names of setDisplayHomeAsUpEnabled and show.
package appcompat;

import android.app.ActionBar;

public final class CompatActionBar {
    private final ActionBar bar;

    CompatActionBar(ActionBar bar) {
        this.bar = bar;
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void show() {
        bar.show();
    }

    public void n(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void o() {
        show();
    }
}
