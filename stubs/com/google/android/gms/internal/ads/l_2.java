// Stand-in for an R8 string-concat outline placed in com.google.android.gms.internal.ads: b(a, b) = a + b.
package com.google.android.gms.internal.ads;

public final class l_2 {
    private l_2() {
    }

    public static String b(String first, String second) {
        return first + second;
    }
}
