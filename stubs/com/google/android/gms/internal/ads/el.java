// Stand-in for a Google Mobile Ads internal value holder (R8 name el): p holds the value (a JSONObject for oo0).
package com.google.android.gms.internal.ads;

public class el {
    public Object p;
}
