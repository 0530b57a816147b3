/*
 * Stores a provider and groups string values by key. a appends each value to a list in b and
 * creates the list on the key's first use, so duplicates are kept in call order.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ll1 {
    public final i5.c_2 a;
    public final HashMap b;
    public final HashMap c;

    public ll1(i5.e_2 provider) {
        this.a = provider;
        this.b = new HashMap();
        this.c = new HashMap();
    }

    public final void a(String key, String value) {
        HashMap hashMap = this.b;
        if (!hashMap.containsKey(key)) {
            hashMap.put(key, new ArrayList());
        }
        ((List) hashMap.get(key)).add(value);
    }
}
