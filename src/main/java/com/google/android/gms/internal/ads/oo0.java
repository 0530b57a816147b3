/*
 * c returns the JSONObject held in the source's field p after passing it to j7.a_2.m.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class oo0 implements ih2 {
    public final el a;

    public oo0(el source) {
        this.a = source;
    }

    @Override // com.google.android.gms.internal.ads.ih2
    public final Object c() {
        JSONObject obj = (JSONObject) this.a.p;
        j7.a_2.m(obj);
        return obj;
    }
}
