// Stand-in for com.google.android.gms.common.util.DefaultClock (R8 name i5.e_2): the system clock.
package i5;

public class e_2 implements c_2 {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
