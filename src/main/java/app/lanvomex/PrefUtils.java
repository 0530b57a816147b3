/*
 * Thin wrappers over the default SharedPreferences. Reads return false, an empty string or -1 for
 * absent keys, so a stored -1 looks the same as an absent int. Writes use apply, which updates
 * memory at once and saves to disk in the background.
 */
package app.lanvomex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefUtils {
	public static Boolean getBoolean2(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	/* Utility function to write a Boolean value to a SharedPreferences preference.*/
	public static void putBoolean(Context context, String key, Boolean value) {
		// A null value fails when it is unboxed for putBoolean.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public static String getString2(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static int getInt2(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(key, value);
		editor.apply();
	}
}
