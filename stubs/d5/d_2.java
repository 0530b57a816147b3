// Stand-in for Play services' GoogleApiManager (R8 name d5.d_2): runs queued calls (message 8) on the main looper via handler C.
package d5;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public final class d_2 implements Handler.Callback {
    public final Handler C = new Handler(Looper.getMainLooper(), this);
    /** Connection generation; the stand-in never reconnects, so it stays 0. */
    public final AtomicInteger x = new AtomicInteger();

    /** Admits a call: without a location permission the location service refuses it, as Play services does. */
    public void f(c6.k_2<?> source, int method, c5.c_2<?> client) {
        if (client.a.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && client.a.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            source.setException(new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 8) return false;
        ((i0_2) msg.obj).a.c();
        return true;
    }
}
