// Stand-in for a Google Mobile Ads internal provider interface (R8 name ih2, like javax.inject.Provider): c() supplies the value.
package com.google.android.gms.internal.ads;

public interface ih2 {
    Object c();
}
