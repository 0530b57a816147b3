// Stand-in for Glide's CustomTarget (R8 name k3.c_2): receives a loaded resource through c(Object), h(Drawable) when cleared or failed.
package k3;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {
    public c_2() {}

    public abstract void h(Drawable placeholder);

    public abstract void c(Object resource);
}
