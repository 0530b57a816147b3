// Stand-in for androidx.fragment.app.BackStackRecord under its R8 name a_2: b, c, d, e are the enter,
// exit, pop-enter and pop-exit animations, f = replace, c(String) = addToBackStack, j = commit allowing
// state loss.
package androidx.fragment.app;

public final class a_2 extends BackStackRecord {
    public int b;
    public int c;
    public int d;
    public int e;

    public a_2(FragmentManager manager) {
        super(manager);
    }

    public a_2 f(int containerViewId, Fragment fragment, String tag) {
        if (b != 0 || c != 0 || d != 0 || e != 0) framework.setCustomAnimations(b, c, d, e);
        framework.replace(containerViewId, fragment, tag);
        return this;
    }

    public a_2 c(String name) {
        framework.addToBackStack(name);
        return this;
    }

    public int j() {
        return commitAllowingStateLoss();
    }
}
