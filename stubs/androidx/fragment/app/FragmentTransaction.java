// Stand-in for androidx.fragment.app.FragmentTransaction over the framework's transaction.
package androidx.fragment.app;

public class FragmentTransaction {
    final android.app.FragmentTransaction framework;
    // Animations for the operations that follow, as androidx's fields of the same names; set here or
    // through setCustomAnimations.
    public int mEnterAnim;
    public int mExitAnim;
    public int mPopEnterAnim;
    public int mPopExitAnim;

    FragmentTransaction(android.app.FragmentTransaction framework) {
        this.framework = framework;
    }

    private void applyAnimations() {
        if (mEnterAnim != 0 || mExitAnim != 0 || mPopEnterAnim != 0 || mPopExitAnim != 0) {
            // The framework transaction takes only animator resources, whereas androidx also
            // accepts view animation resources.
            framework.setCustomAnimations(mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim);
        }
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        applyAnimations();
        framework.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        framework.addToBackStack(name);
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        applyAnimations();
        framework.add(fragment, tag);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mEnterAnim = enter;
        mExitAnim = exit;
        mPopEnterAnim = popEnter;
        mPopExitAnim = popExit;
        return this;
    }

    public int commit() {
        return framework.commit();
    }

    public int commitAllowingStateLoss() {
        return framework.commitAllowingStateLoss();
    }
}
