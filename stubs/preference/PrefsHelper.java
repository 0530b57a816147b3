// Stand-in for androidx.preference.PreferenceManager.getDefaultSharedPreferences (renamed preference.PrefsHelper).
package preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static SharedPreferences getPreferences(Context context) {
        return j1.a_2.a(context);
    }
}
