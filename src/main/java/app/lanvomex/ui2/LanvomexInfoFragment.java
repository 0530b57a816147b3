/*
 * Shows sunrise, sunset and the panchang fields for a single date, with touch gestures handled by
 * SwipeNavigationListener. newInstance stores the date in the arguments. onCreateView reads the
 * date back, binds the views, gives one shared GestureDetector to the root and to the scroll view,
 * then calls updateSunTimes, which parses the saved coordinates into latitude and longitude and
 * writes the sun times. onResume saves the date to preferences and starts LanvomexDayUiUpdater on
 * a new thread with the date as "dd-MM-yyyy". showLanvomexTip picks its note from the coordinates
 * that updateSunTimes last stored.
 */
package app.lanvomex.ui2;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.lanvomex.AppLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.astro.SunTimes;
import app.core.AdInitializer;
import model.PanchangLocation;
import app.model.PanchangViewModel;
import app.lanvomex.LanvomexFormatter;
import app.lanvomex.PrefUtils;
import gujarati.panchang.calendar.R;

/**
 * Shows the lanvomex details for one day. Day, month and year arrive as arguments, with the month
 * 1-based; it is turned into Calendar's 0-based month wherever a Calendar is set.
 */
public class LanvomexInfoFragment extends Fragment {

	public static final int DEFAULT_STATE = 0;
	public View rootView;
	public TextView sunriseView;
	public TextView sunsetView;
	public TextView dateView;
	public TextView monthView;
	public TextView dayView;
	public TextView tithiMonthView;
	public TextView tithiPakshView;
	public TextView tithiVarshView;
	public TextView amantaView;
	public TextView amantaMaasView;
	public TextView pournimantView;
	public TextView pournimantMaasView;
	/**
	 * Starts at the default coordinates. showLanvomexTip compares against these same values, so
	 * once updateSunTimes loads other coordinates, the note it shows changes.
	 */
	public double latitude = AdInitializer.latitude;
	public double longitude = AdInitializer.longitude;
	public String packageName;
	public Resources resources;
	public View dinvisheshRow;
	public TextView dinvisheshLine1View;
	public ImageView chandrakalaView;
	public View horizontalDivider;
	public View panchanginfoScroll;
	public TextView shakaSamvatView;
	public TextView vikramSamvatView;
	public TextView ayanView;
	public TextView rutuView;
	public TextView pakshView;
	public TextView tithiView;
	public TextView waarView;
	public TextView nakshtraView;
	public TextView yogView;
	public TextView karanView;
	public TextView moonsignEntryView;
	public int selectedYear;
	public int selectedMonth;
	public int selectedDate;
	public Calendar selectedCalendar;
	public View dataUnavailableView;
	public View widgetTithiLayout;
	public int retryCount = 1;
	public PanchangViewModel viewModel;
	public PanchangLocation reminderLocation;

	public int attemptCount = 1;
	public int tithiIndex;
	public int moonIndex;

	public LanvomexInfoFragment() {

	}


	/**
	 * The three keys must match the ones onCreateView reads, so this is the way to build the
	 * fragment; a fragment created without arguments makes getArguments() return null in
	 * onCreateView.
	 */
	public static LanvomexInfoFragment newInstance(int day, int month, int year) {

		LanvomexInfoFragment fragment = new LanvomexInfoFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("selected_date", day);
		bundle.putInt("selected_month", month);
		bundle.putInt("selected_year", year);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = layoutInflater.inflate(R.layout.lanvomex_info_fragment, container, false);


		// reading the selected date from the fragment arguments

		selectedDate = getArguments().getInt("selected_date");
		// Bundle.getInt returns 0 for a missing key, so an absent month becomes 0 here and -1 once
		// it reaches a Calendar.
		selectedMonth = getArguments().getInt("selected_month");
		selectedYear = getArguments().getInt("selected_year");


		packageName = getContext().getPackageName();
		resources = getContext().getResources();


		// Each lookup needs a matching id in lanvomex_info_fragment; a missing one leaves the
		// field null. sunriseView and sunsetView must be set before updateSunTimes runs at the end
		// of this method.
		dateView = (TextView)rootView.findViewById(R.id.date_view);
		monthView = (TextView)rootView.findViewById(R.id.month_view);
		dayView = (TextView)rootView.findViewById(R.id.day_view);

		tithiMonthView = (TextView)rootView.findViewById(R.id.tithi_month_view);
		tithiPakshView = (TextView)rootView.findViewById(R.id.tithi_paksh_view);
		tithiVarshView = (TextView)rootView.findViewById(R.id.tithi_varsh_view);

		dinvisheshLine1View = (TextView)rootView.findViewById(R.id.dinvishesh_line1);
		chandrakalaView = (ImageView)rootView.findViewById(R.id.chandrakala);


		sunriseView = (TextView)rootView.findViewById(R.id.sunrise_view);
		sunsetView = (TextView)rootView.findViewById(R.id.sunset_view);

		amantaView = (TextView)rootView.findViewById(R.id.amanta);
		amantaMaasView = (TextView)rootView.findViewById(R.id.amanta_maas);
		pournimantView = (TextView)rootView.findViewById(R.id.pournimant);
		pournimantMaasView = (TextView)rootView.findViewById(R.id.pournimant_maas);
		shakaSamvatView = (TextView)rootView.findViewById(R.id.shaka_samvata);
		vikramSamvatView = (TextView)rootView.findViewById(R.id.vikram_samvata);

		ayanView = (TextView)rootView.findViewById(R.id.ayan);
		rutuView = (TextView)rootView.findViewById(R.id.rutu);
		pakshView = (TextView)rootView.findViewById(R.id.paksh);
		tithiView = (TextView)rootView.findViewById(R.id.tithi_view);
		waarView = (TextView)rootView.findViewById(R.id.waar_view);
		nakshtraView = (TextView)rootView.findViewById(R.id.nakshtra_view);
		yogView = (TextView)rootView.findViewById(R.id.yog_view);
		karanView = (TextView)rootView.findViewById(R.id.karan_view);
		moonsignEntryView = (TextView)rootView.findViewById(R.id.moonsign_entry_view);
		TextView customMsgView = (TextView)rootView.findViewById(R.id.custom_msg);

		dataUnavailableView = rootView.findViewById(R.id.data_unavailable_view);

		widgetTithiLayout = rootView.findViewById(R.id.widget_tithi_layout);

		horizontalDivider = rootView.findViewById(R.id.horizontal_divider);

		dinvisheshRow = rootView.findViewById(R.id.dinvishesh_row);

		panchanginfoScroll = rootView.findViewById(R.id.panchanginfo_scroll);

		// Adding gesture listener
		GestureDetector gestureDetector = new GestureDetector(k(), new SwipeNavigationListener(this));

		// Using gesture listener in the rootView
		rootView.setOnTouchListener(new GestureTouchListener(gestureDetector));
		// The scroll view gets its own listener on the same detector, so swipes that begin over
		// the scrolling content also reach the detector and not only those on the root.
		rootView.findViewById(R.id.panchanginfo_scroll).setOnTouchListener(new ScrollGestureTouchListener(gestureDetector));


		// Runs last because it needs both the selected date read above and the bound sunrise and
		// sunset views.
		updateSunTimes();
		return rootView;
	}


	/**
	 * The preferences must hold parsable numbers under "latitude" and "longitude":
	 * Double.parseDouble throws NullPointerException on null and NumberFormatException on other
	 * text. The parsed values replace the default coordinates in the fields, and showLanvomexTip
	 * compares against those fields.
	 */
	public final void updateSunTimes() {

		String latitudeString = PrefUtils.getString2(getContext(), "latitude");
		String longitudeString = PrefUtils.getString2(getContext(), "longitude");
		latitude = Double.parseDouble(latitudeString);
		longitude = Double.parseDouble(longitudeString);


		AppLog.d("h0", "User Location Co-ordinates: mLatitude " + latitude + ", mLongitude " + longitude);


		SunTimes.SunTimesBuilder builder = new SunTimes.SunTimesBuilder();

		// clear() resets every field, including the time of day, so the builder gets midnight of
		// the selected date instead of keeping the current clock time; the month is turned into
		// Calendar's 0-based form, e.g. 3 becomes 2.
		builder.calendar.clear();
		builder.calendar.set(selectedYear, selectedMonth - 1, selectedDate);
		builder.setLocation(latitude, longitude);
		SunTimes sun = builder.build();

		// "hh" is the 12-hour clock with a dot separator and no AM/PM, so 18:42 formats as
		// "06.42". The morning or evening string added below supplies the period. Locale.US keeps
		// the digits ASCII before toLocalDigits receives them with the app language.
		DateFormat timeFormat = new SimpleDateFormat("hh.mm", Locale.US);


		// Each time is null when SunTimes has no value for it, and that null reaches the view as
		// "-".
		Date sunrise = sun.sunrise != null ? new Date(sun.sunrise.getTime()) : null;
		Date sunset = sun.sunset != null ? new Date(sun.sunset.getTime()) : null;

		String sunriseString = sunrise != null ? LanvomexFormatter.toLocalDigits(timeFormat.format(sunrise).toLowerCase(), AdInitializer.language) : null;
		String sunsetString = sunset != null ? LanvomexFormatter.toLocalDigits(timeFormat.format(sunset).toLowerCase(), AdInitializer.language) : null;

		if (sunriseString != null) {
			if ("en".equalsIgnoreCase(AdInitializer.language)) {
				// English: time, a space, then the period
				sunriseString = sunriseString + " " + getString(R.string.morning);
			} else {
				// Other languages: the period, a space, then the time
				sunriseString = new StringBuilder().append(getString(R.string.morning)).append(" ").append(sunriseString).toString();
			}

			sunriseView.setText(sunriseString);
		} else {
			// Placeholder when no sunrise could be computed; the sunset branch below does the
			// same.
			sunriseView.setText("-");
		}


		if (sunsetString != null) {
			if ("en".equalsIgnoreCase(AdInitializer.language)) {
				// English: time, a space, then the period
				sunsetString = sunsetString + " " + getString(R.string.evening);
			} else {
				// Other languages: the period, a space, then the time
				sunsetString = new StringBuilder().append(getString(R.string.evening)).append(" ").append(sunsetString).toString();
			}

			sunsetView.setText(sunsetString);
		} else {
			sunsetView.setText("-");
		}
	}


	public final void showLanvomexTip() {

		TextView lanvomexTipTextView = (TextView)rootView.findViewById(R.id.lanvomex_tip);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// setImportantForAutofill exists only from API 26 (O), so the guard skips it on older
			// devices; the flag excludes this view and all its descendants from autofill.
			lanvomexTipTextView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}


		// Exact double equality: the default note shows only while the coordinates equal
		// AdInitializer's values exactly, either because updateSunTimes has not replaced them or
		// because the saved coordinates parse to those same values.
		if (latitude == AdInitializer.latitude && longitude == AdInitializer.longitude) {
			lanvomexTipTextView.setText(getString(R.string.lanvomex_note));
		} else {
			lanvomexTipTextView.setText(getString(R.string.lanvomex_note_loc));
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		// ViewModelProvider(this) scopes the model to this fragment, so every resume gets the same
		// instance while the fragment lives.
		viewModel = new ViewModelProvider(this).get(PanchangViewModel.class);

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

		// getInstance() carries the current time of day, and only the date part is formatted
		// below, unlike the cleared calendar in updateSunTimes.
		selectedCalendar = Calendar.getInstance();

		selectedCalendar.set(selectedYear, selectedMonth - 1, selectedDate);

		String selectedDateString = dateFormat.format(selectedCalendar.getTime());

		// The values are read back from the lenient Calendar, so out-of-range input is normalised
		// before it is saved. For example, date 31 with month 4 becomes 1 May, and the preferences
		// then get month 5 (converted back to 1-based) and date 1.
		PrefUtils.putInt(getContext(), "selected_year", selectedCalendar.get(Calendar.YEAR));
		PrefUtils.putInt(getContext(), "selected_month", selectedCalendar.get(Calendar.MONTH) + 1);
		PrefUtils.putInt(getContext(), "selected_date", selectedCalendar.get(Calendar.DATE));

		AppLog.d("DLOG", "Saved Prefs Yr: " + selectedCalendar.get(Calendar.YEAR) + " Mnth: " + (selectedCalendar.get(Calendar.MONTH) + 1) + " Date: " + selectedCalendar.get(Calendar.DATE));


		// Loading runs off the main thread, and a new thread starts on every resume.
		Thread t = new Thread(new LanvomexDayUiUpdater(this, selectedDateString));
		t.start();
	}
}
