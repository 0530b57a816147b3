/*
 * Formats display text: joins names with end times in the word order the current language needs,
 * converts HTML, maps ASCII digits to another script's digits, picks a tithi title by index and
 * shifts the current month. Language, titles and year settings come from static fields of
 * AdInitializer, so results depend on those being set first.
 */
package app.lanvomex;

import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;


import gujarati.panchang.calendar.R;

import java.util.Calendar;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import app.core.AdInitializer;

public final class LanvomexFormatter {
	public static String formatTimeRange(Resources resources, String values, String endTime) {
		StringBuilder buffer = new StringBuilder();
		String msg;
		endTime = LanvomexFormatter.normalizeTime(endTime);
		// Two-line form: values and the localized endTime must each hold a newline after their
		// first character; each line becomes start, upto, end for "en" or start, end, upto
		// otherwise. If only values has one, the result is empty.
		if ( (values != null) && (values.indexOf('\n') > 0) ) {
			String ampm = LanvomexFormatter.toLocalDigits(endTime, AdInitializer.language);
			int startTime_pos = values.indexOf('\n');
			int endTime_pos = ampm.indexOf('\n');
			if ( (startTime_pos > 0) && (endTime_pos > 0) ) {
				if ( "en".equalsIgnoreCase(AdInitializer.language) ) {
					values = values.substring(0, startTime_pos).trim() + ' ' +
						resources.getString(R.string.upto) + ' ' +
						ampm.substring(0, endTime_pos).trim() + "\n" +
						values.substring(startTime_pos + 1).trim() + ' ' +
						resources.getString(R.string.upto) + ' ' +
						ampm.substring(endTime_pos).trim();
				} else {
					values = values.substring(0, startTime_pos).trim() + ' ' +
						ampm.substring(0, endTime_pos).trim() + ' ' +
						resources.getString(R.string.upto) + "\n" +
						values.substring(startTime_pos + 1).trim() + ' ' +
						ampm.substring(endTime_pos).trim() + ' ' +
						resources.getString(R.string.upto);
				}
			} else {
				values = "";
			}
			buffer.append(values.trim());
		} else if (values != null) {
			// A full-night end time replaces the time and the upto word entirely.
			boolean traversePaksh = resources.getString(R.string.full_night).trim().equalsIgnoreCase(endTime);
			if (traversePaksh) {
				buffer.append(values).append(' ');
				msg = resources.getString(R.string.full_night);
			}
			else if ( "en".equalsIgnoreCase(AdInitializer.language) ) {
				buffer.append(values).append(' ');
				// For example "en", values "X" and endTime "10:30" give "X", then the upto string,
				// then "10.30".
				msg = resources.getString(R.string.upto) + ' ' + LanvomexFormatter.toLocalDigits(endTime, AdInitializer.language);
			}
			else {
			 	buffer.append(values).append(' ');
				msg = LanvomexFormatter.toLocalDigits(endTime, AdInitializer.language) + ' ' + resources.getString(R.string.upto);
			}
			buffer.append(msg);
		}
		// Null values give an empty string.
		return buffer.toString().trim();
	}

	public static String toPlainText(String html) {
		// Older APIs use the single-argument form, which parses in the same legacy mode.
		Spanned spanned = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
			Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
		return spanned.toString();
	}

	public static Spanned toSpanned(String html) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		}
		return Html.fromHtml(html);
	}

	public static int getMonthOffset()
	{
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH);
		// With launchCount 0 or less the current zero-based month is returned. With launchCount 3
		// and month 1, expiryYear gives 1 - 9 = -8, startYear gives 4, and any other year gives 0.
		if (AdInitializer.launchCount > 0)
		{
			if (year == AdInitializer.expiryYear)
			{
				month -= (12 - AdInitializer.launchCount);
			}
			else if (year == AdInitializer.startYear)
			{
				month += AdInitializer.launchCount;
			}
			else
			{
				month = 0;
			}
		}
		return month;
	}


	public static String getTithiName(int tithAsIndex) {
		String tithiName;
		// Valid indexes are 1 to 30: 30 maps to titles[15], 15 to titles[14], and others wrap mod
		// 15, so 17 gives titles[1]; 0 or 45 would reach index -1 and throw.
		if (tithAsIndex == 30) {
			tithiName = AdInitializer.titles[tithAsIndex - 15];
		} else if (tithAsIndex == 15) {
			tithiName = AdInitializer.titles[tithAsIndex - 1];
		} else {
			tithAsIndex %= 15;
			tithiName = AdInitializer.titles[tithAsIndex - 1];
		}
		return tithiName.trim();
	}


	public static String normalizeTime(String time) {
		// A colon at position 0 does not trigger the swap, so ":30" stays as is; null passes
		// through.
		return (time != null) ? ((time.indexOf(':') > 0) ? time.replace(':', '.') : time).trim() : null;
	}

	public static String toLocalDigits(String value, String langVal) {
		char mr_digits_zero = '\u0966';
		char mr_digits_one 	= '\u0967';
		char mr_digits_two	= '\u0968';
		char mr_digits_three= '\u0969';
		char mr_digits_four	= '\u096a';
		char mr_digits_five	= '\u096b';
		char mr_digits_six	= '\u096c';
		char mr_digits_seven= '\u096d';
		char mr_digits_eight= '\u096e';
		char mr_digits_nine	= '\u096f';
    
	    char en_digits_zero	= '0';
	    char en_digits_one	= '1';
	    char en_digits_two	= '2';
	    char en_digits_three= '3';
	    char en_digits_four	= '4';
	    char en_digits_five	= '5';
	    char en_digits_six	= '6';
	    char en_digits_seven= '7';
	    char en_digits_eight= '8';
	    char en_digits_nine	= '9';
    
	    char gu_digits_zero	= '\u0ae6';
	    char gu_digits_one	= '\u0ae7';
	    char gu_digits_two	= '\u0ae8';
	    char gu_digits_three= '\u0ae9';
	    char gu_digits_four	= '\u0aea';
	    char gu_digits_five	= '\u0aeb';
	    char gu_digits_six	= '\u0aec';
	    char gu_digits_seven= '\u0aed';
	    char gu_digits_eight= '\u0aee';
	    char gu_digits_nine	= '\u0aef';
    
		Dictionary<Character, Character> dict = new Hashtable<>();
		// Digits become Devanagari for "mr" or "hi", stay ASCII for "en", "kn", "te" and "ta", and
		// become Gujarati for "gu"; any other language leaves the map empty, so value is only
		// trimmed.
		if ("mr".equalsIgnoreCase( langVal ) || "hi".equalsIgnoreCase( langVal ) ) {
			dict.put(en_digits_zero, mr_digits_zero);
			dict.put(en_digits_one, mr_digits_one);
			dict.put(en_digits_two, mr_digits_two);
			dict.put(en_digits_three, mr_digits_three);
			dict.put(en_digits_four, mr_digits_four);
			dict.put(en_digits_five, mr_digits_five);
			dict.put(en_digits_six, mr_digits_six);
			dict.put(en_digits_seven, mr_digits_seven);
			dict.put(en_digits_eight, mr_digits_eight);
			dict.put(en_digits_nine, mr_digits_nine);
		} else if ("en".equalsIgnoreCase( langVal ) || "kn".equalsIgnoreCase( langVal ) || "te".equalsIgnoreCase( langVal ) || "ta".equalsIgnoreCase( langVal ) ) {
				dict.put(en_digits_zero, en_digits_zero);
				dict.put(en_digits_one, en_digits_one);
				dict.put(en_digits_two, en_digits_two);
				dict.put(en_digits_three, en_digits_three);
				dict.put(en_digits_four, en_digits_four);
				dict.put(en_digits_five, en_digits_five);
				dict.put(en_digits_six, en_digits_six);
				dict.put(en_digits_seven, en_digits_seven);
				dict.put(en_digits_eight, en_digits_eight);
				dict.put(en_digits_nine, en_digits_nine);
			} else if ("gu".equalsIgnoreCase( langVal ) ) {
					dict.put(en_digits_zero, gu_digits_zero);
					dict.put(en_digits_one, gu_digits_one);
					dict.put(en_digits_two, gu_digits_two);
					dict.put(en_digits_three, gu_digits_three);
					dict.put(en_digits_four, gu_digits_four);
					dict.put(en_digits_five, gu_digits_five);
					dict.put(en_digits_six, gu_digits_six);
					dict.put(en_digits_seven, gu_digits_seven);
					dict.put(en_digits_eight, gu_digits_eight);
					dict.put(en_digits_nine, gu_digits_nine);
				}
		Enumeration<Character> v = dict.elements();
		Enumeration<Character> k = dict.keys();
		for(int i = 0; i < value.length(); i++)
		{
			while(v.hasMoreElements())
			{
				// Each key is a single digit, so it acts as a plain regex, and both enumerations
				// are used up within the first outer pass. With "gu", "10.30" becomes Gujarati
				// digits with the dot kept.
				value = value.replaceAll(k.nextElement().toString(), v.nextElement().toString());
			}
		}
		return value.trim();
	}
}
