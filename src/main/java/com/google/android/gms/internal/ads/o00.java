/*
 * Rebuilds n00 objects from a Parcel by reading field headers until dataPosition reaches the end
 * value p from f5.b_2.p. Field 2 is kept as a string, field 3 as an int, and every other field
 * goes to f5.b_2.o.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class o00 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = f5.b_2.p(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header to pick the field; absent
            // fields stay null and 0.
            switch ((char) readInt) {
                case 2:
                    str = f5.b_2.d(parcel, readInt);
                    break;
                case 3:
                    i = f5.b_2.l(parcel, readInt);
                    break;
                default:
                    f5.b_2.o(parcel, readInt);
                    break;
            }
        }
        f5.b_2.i(parcel, p);
        return new n00(str, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new n00[i];
    }
}
