// Stand-in for Play services' Api (R8 name c5.a_2) with ApiOptions (c_2) and NoOptions (c_2.c_3), used only as a type argument.
package c5;

public final class a_2 {
    public interface c_2 {
        final class c_3 implements c_2 {
            private c_3() {
            }
        }
    }
}
