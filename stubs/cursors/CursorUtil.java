// Stand-in for androidx.room.util.CursorUtil (renamed cursors.CursorUtil): column lookup that fails loudly.
package cursors;

import android.database.Cursor;

import java.util.Arrays;

public final class CursorUtil {
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            throw new IllegalArgumentException("Column '" + name + "' not found; available: " + Arrays.toString(cursor.getColumnNames()));
        }
        return index;
    }
}
