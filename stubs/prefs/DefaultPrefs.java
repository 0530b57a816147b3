// Stand-in for androidx.preference.PreferenceManager.getDefaultSharedPreferences (renamed prefs.DefaultPrefs).
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class DefaultPrefs {
    public static SharedPreferences get(Context context) {
        return j1.a_2.a(context);
    }
}
