// Stand-in for a Google Mobile Ads SafeParcelable reward item (R8 name n00): (type, amount) written in the f5.b_2 layout that o00 reads back.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class n00 implements Parcelable {
    public static final Parcelable.Creator<n00> CREATOR = new o00();

    public final String type;
    public final int amount;

    public n00(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Header int: low 16 bits = field id, high 16 bits = payload size, or 0xFFFF when the size
    // follows as a separate int (used for the object header 0x4F45 and for strings).
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = beginVariable(dest, f5.b_2.OBJECT_HEADER);
        if (type != null) {
            int stringStart = beginVariable(dest, 2);
            dest.writeString(type);
            endVariable(dest, stringStart);
        }
        dest.writeInt((4 << 16) | 3);
        dest.writeInt(amount);
        endVariable(dest, objectStart);
    }

    private static int beginVariable(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    private static void endVariable(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }
}
