/*
 * Stateless static helpers for choosing a storage folder, checking location services, converting
 * dates between two text formats, hashing strings, reading the version code, and small tweaks to
 * views, the status bar and snackbars.
 */
package app.lanvomex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import gujarati.panchang.calendar.R;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class AppUtils {

	public static File getFirebaseDir(Context context) {
		String path;
		try {
			String state = Environment.getExternalStorageState();
			// External app storage is used when it is mounted or built in; otherwise internal
			// storage.
			File firebaseDir = Environment.MEDIA_MOUNTED.equals(state) ||
				!Environment.isExternalStorageRemovable() ?
					context.getExternalFilesDir(null) : context.getFilesDir();
			path = firebaseDir.getPath();
		}
		catch (NullPointerException e) {
			path = context.getFilesDir().getPath();
		}
		String firebaseDirPath = path + File.separator + "firebase";
		// Only a File path is built; the directory is not created here.
		return new File(firebaseDirPath);
	}

	public static boolean isLocationEnabled(Context context) {
		boolean enabled = false;
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		int sdk = Build.VERSION.SDK_INT;
		// Before API 28 location counts as on if either the network or the GPS provider is
		// enabled.
		if (sdk < Build.VERSION_CODES.P) {
			enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
				locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} else {
			enabled = j0.b_2.a_2.c(locationManager);
		}
		return enabled;
	}

	public static String formatDisplayDate( String date ) {
		// Turns yyyy-MM-dd into dd MMM yyyy using the default locale; parseDisplayDate does the
		// reverse. Unparseable input is logged and yields null.
		SimpleDateFormat formatting = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat ui_day_formatting = new SimpleDateFormat("dd MMM yyyy");
		try {
			return ui_day_formatting.format( formatting.parse(date) );
		}
		catch(ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String parseDisplayDate( String display_date ) {
		SimpleDateFormat formatting = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat ui_day_formatting = new SimpleDateFormat("dd MMM yyyy");
		try {
			return formatting.format( ui_day_formatting.parse(display_date) );
		}
		catch(ParseException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static String md5Hash(String message) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(message.getBytes());
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			for ( byte b : digest )
			{
				// Masking with 0xFF stops negative bytes sign-extending, so byte -1 gives "ff";
				// one-digit results such as "a" for 10 are padded to "0a", giving 32 hex
				// characters in all.
				String string_byte = Integer.toHexString(b & 0xFF);
				if ( string_byte.length() == 1 ) sb.append('0');
				sb.append(string_byte);
			}
			return sb.toString();
		}
		catch(NoSuchAlgorithmException e) {
			// The fallback is a decimal String.hashCode, not a hex digest, so values from the two
			// paths are not comparable.
			return String.valueOf( message.hashCode() );
		}
	}

	public static int getVersionCode(Context context) {
		try {
			final PackageInfo info = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		}
		catch(PackageManager.NameNotFoundException ex) {
			// -1 marks that the package lookup failed.
			return -1;
		}
	}

	public static void disableTemporarily(View view) {
		view.setEnabled(false);
		// Re-enables after 1000 ms through the view's own message queue, blocking repeated taps in
		// between.
		view.postDelayed(
			new Runnable() {
				public final void run() {
					view.setEnabled(true);
				}
			},
		1000);
	}

	public static void setTransparentStatusBar(Activity activity) {
		Window window = activity.getWindow();
		// The system-bar-backgrounds flag must be set and the translucent flag cleared for
		// setStatusBarColor to show.
		window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
		window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
		window.setStatusBarColor( activity.getResources().getColor(R.color.colorPrimaryDark) );
	}

	public static void showSnackbar(View v, final String message, Resources resources) {
		Snackbar snackbar = Snackbar.h( v, Html.fromHtml(message), 0);
		int clrDrkBlue = resources.getColor(R.color.colorStatusbar);
		View view = snackbar.c;
		view.setBackgroundColor(clrDrkBlue);
		TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
		int msgColor = resources.getColor(R.color.snackBarMsgTxtColor);
		textView.setTextColor(msgColor);
		// Unit 0 means pixels, matching the pixel value getDimension returns, so the size is not
		// scaled a second time.
		textView.setTextSize(0, resources.getDimension(R.dimen.snackbar_textsize));
		snackbar.i();
	}
}
