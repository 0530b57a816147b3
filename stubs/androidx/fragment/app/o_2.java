// Stand-in for androidx.fragment.app.Fragment under its R8 name o_2.
package androidx.fragment.app;

public class o_2 extends Fragment {
}
