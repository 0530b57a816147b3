// Stand-in for Glide's util.Executors (R8 name n3.e_2): `a` runs callbacks on the main looper.
package n3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);

    private e_2() {}
}
