// Stand-in for play-services SafeParcelReader (R8 name f5.b_2). Layout: header int = (size << 16) | id, size 0xFFFF = an int with the size follows; objects use id 0x4F45. Malformed parcels throw BadParcelableException.
package f5;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class b_2 {
    public static final int OBJECT_HEADER = 0x4F45;

    private b_2() {
    }

    private static int size(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) == 0xFFFF0000) {
            return parcel.readInt();
        }
        return header >>> 16;
    }

    private static int checkedEnd(Parcel parcel, int start, int size) {
        int end = start + size;
        if (size < 0 || end < start || end > parcel.dataSize()) {
            // The library throws its own SafeParcelReader.ParseException, a RuntimeException,
            // instead of BadParcelableException.
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int p(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        return checkedEnd(parcel, start, size);
    }

    public static String d(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // This bounds check is extra: the library's createString and skipUnknownField only move
        // past the size without checking it against dataSize.
        int end = checkedEnd(parcel, start, size);
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static int l(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
        checkedEnd(parcel, parcel.dataPosition(), size);
        return parcel.readInt();
    }

    public static void o(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(checkedEnd(parcel, parcel.dataPosition(), size));
    }

    public static void i(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end + " position=" + parcel.dataPosition());
        }
    }
}
