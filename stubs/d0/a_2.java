// Stand-in for androidx.core.content.ContextCompat under its R8 name: b(context, id) = getColor.
package d0;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
