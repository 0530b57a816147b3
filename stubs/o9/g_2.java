// Stand-in for Firebase Storage's OnProgressListener (R8 name o9.g_2).
package o9;

public interface g_2<T> {
    void a(T snapshot);
}
