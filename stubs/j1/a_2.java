// Stand-in for androidx.preference.PreferenceManager.getDefaultSharedPreferences (R8 name j1.a_2.a).
package j1;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class a_2 {
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
