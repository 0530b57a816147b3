// Stand-in for androidx.fragment.app.BackStackRecord (a transaction begun on a given manager) with its
// R8 members n = remove and h = commit.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager.framework.beginTransaction());
    }

    public final BackStackRecord n(Fragment fragment) {
        remove(fragment);
        return this;
    }

    public final int h() {
        return commit();
    }
}
