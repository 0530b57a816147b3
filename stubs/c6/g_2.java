// Stand-in for com.google.android.gms.tasks.OnSuccessListener (R8 name c6.g_2).
package c6;

public interface g_2 {
    void a(Object result);
}
