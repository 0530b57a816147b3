// Stand-in for androidx.fragment.app.FragmentManager over the framework's android.app.FragmentManager.
package androidx.fragment.app;

/**
 * Delegates everything to the framework manager; androidx's FragmentManager manages its fragments
 * itself.
 */
public class FragmentManager {
    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework.beginTransaction());
    }

    public void popBackStack() {
        framework.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return framework.popBackStackImmediate();
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) framework.findFragmentByTag(tag);
    }
}
