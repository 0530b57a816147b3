// Stand-in for androidx.fragment.app.BackStackRecord: a transaction begun on a given manager.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager.framework.beginTransaction());
    }
}
