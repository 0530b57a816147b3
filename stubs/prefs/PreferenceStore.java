// Stand-in for androidx.preference.PreferenceManager.getDefaultSharedPreferences (renamed prefs.PreferenceStore).
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public static SharedPreferences getDefault(Context context) {
        return j1.a_2.a(context);
    }
}
