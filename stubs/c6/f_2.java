// Stand-in for com.google.android.gms.tasks.OnFailureListener (R8 name c6.f_2).
package c6;

public interface f_2 {
    void c(Exception e);
}
