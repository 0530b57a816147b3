// Stand-in for androidx.fragment.app.FragmentManager under its R8 name d0_2.
package androidx.fragment.app;

public final class d0_2 extends FragmentManager {
    d0_2(android.app.FragmentManager framework) {
        super(framework);
    }
}
