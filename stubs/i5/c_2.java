// Stand-in for com.google.android.gms.common.util.Clock (R8 name i5.c_2).
package i5;

public interface c_2 {
    long currentTimeMillis();
}
