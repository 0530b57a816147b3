// Stand-in for com.google.android.material.timepicker.TimeModel (R8 name g_2): a parcelable time with
// s = hour of day (0..23), t = minute, v = period (0 AM, 1 PM) and its clock format (0 12-hour, 1 24-hour).
package com.google.android.material.timepicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class g_2 implements Parcelable {
    public int s;
    public int t;
    public int v;
    final int format;

    public g_2() {
        this(0);
        Calendar now = Calendar.getInstance();
        s = now.get(Calendar.HOUR_OF_DAY);
        t = now.get(Calendar.MINUTE);
        v = s >= 12 ? 1 : 0;
    }

    public g_2(int format) {
        this.format = format;
    }

    private g_2(Parcel in) {
        format = in.readInt();
        s = in.readInt();
        t = in.readInt();
        v = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(format);
        out.writeInt(s);
        out.writeInt(t);
        out.writeInt(v);
    }

    public static final Creator<g_2> CREATOR = new Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel in) {
            return new g_2(in);
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };
}
