// Stand-in for androidx.appcompat.app.ActionBar over the framework ActionBar.
package androidx.appcompat.app;

/**
 * androidx's ActionBar is abstract; here a final class forwards to the framework bar.
 */
public final class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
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
}
