/*
 * DashboardDateUpdater builds this task with the row it queried and the Calendar it formatted,
 * then posts it with runOnUiThread. run writes directly into the dashboard's public view fields
 * and also into its tithiNumber and rawTithiNumber fields. tithiNumber ends with values 16 to 29
 * folded down by 15, while rawTithiNumber keeps the row's first number, which chooses both the
 * moon drawable and the second tithi name.
 */
package app.lanvomex.ui;

import android.widget.TextView;

import app.core.AdInitializer;
import model.PanchangLocation;
import app.lanvomex.LanvomexFormatter;

import app.lanvomex.AppLog;

import gujarati.panchang.calendar.R;

import java.util.Calendar;

import lanvomex.common.activities.LibDashboardActivity;

/**
 * Fills the dashboard's date, heading, note, tithi and moon views from one day's LanvomexLocation
 * row. A null row leaves every view unchanged.
 */
public final class DashboardDateRefreshTask implements Runnable {
    public final LibDashboardActivity activity;
    public final Calendar calendar;
    public final PanchangLocation data;

    public DashboardDateRefreshTask(LibDashboardActivity libDashboardActivity, PanchangLocation lanvomexLocation, Calendar calendar) {
        this.activity = libDashboardActivity;
        this.data = lanvomexLocation;
        this.calendar = calendar;
    }

    @Override
    public final void run() {
        String secondTithiText;
        PanchangLocation lanvomexLocation = this.data;
        if (lanvomexLocation != null) {
            Calendar today = this.calendar;
            // Calendar field 2 is MONTH, which is 0-based. A positive AdInitializer.launchCount is
            // added before the value indexes AdInitializer.imageUrls, so April (3) plus 1 reads
            // imageUrls[4].
            int month = today.get(2);
            String language = AdInitializer.language;
            int monthOffset = AdInitializer.launchCount;
            if (monthOffset > 0) {
                month += monthOffset;
            }
            LibDashboardActivity libDashboardActivity = this.activity;
            TextView textView = libDashboardActivity.dateView;
            StringBuilder sb = new StringBuilder();
            // Field 5 is DAY_OF_MONTH, and the number is passed through toLocalDigits with the
            // stored language.
            sb.append(today.get(5));
            textView.setText(LanvomexFormatter.toLocalDigits(sb.toString(), language));
            libDashboardActivity.monthView.setText(AdInitializer.imageUrls[month]);
            // Field 7 is DAY_OF_WEEK, running from 1 for Sunday to 7 for Saturday, so subtracting
            // 1 gives indexes 0 to 6 into feedUrls.
            libDashboardActivity.dayView.setText(AdInitializer.feedUrls[today.get(7) - 1]);
            // Hindi shows the pournimanta month name; every other language, including a null one,
            // shows the amanta month.
            if ("hi".equalsIgnoreCase(language)) {
                libDashboardActivity.tithiMonthView.setText(lanvomexLocation.pournimantaMonth);
            } else {
                libDashboardActivity.tithiMonthView.setText(lanvomexLocation.amantaMonth);
            }
            libDashboardActivity.tithiVarshView.setText(LanvomexFormatter.toLocalDigits(libDashboardActivity.getString(R.string.kaliyug_varsh) + " " + lanvomexLocation.kaliyugYear, language));
            String note = lanvomexLocation.dinvishesh;
            // A missing or empty note clears the line instead of keeping the previous text; any
            // other note is shown with surrounding whitespace trimmed.
            if (note == null || note.isEmpty()) {
                libDashboardActivity.dinvisheshLine1View.setText("");
            } else {
                libDashboardActivity.dinvisheshLine1View.setText(note.trim());
            }
            String tithiNumbers = lanvomexLocation.tithiNumbers;
            String tithiEndTimes = lanvomexLocation.tithiTime;
            String tithiPrefix = lanvomexLocation.paksha;
            // Two tithis on one day come as two lines
            boolean hasTwoTithis;
            // indexOf(10) looks for a newline. A break at index 0, or no break, takes the
            // single-tithi path, which parses the whole string and copies it unfolded into
            // rawTithiNumber. A null string leaves both fields as they were.
            if (tithiNumbers == null || tithiNumbers.indexOf(10) <= 0) {
                hasTwoTithis = false;
                if (tithiNumbers != null) {
                    libDashboardActivity.tithiNumber = Integer.parseInt(tithiNumbers);
                    libDashboardActivity.rawTithiNumber = libDashboardActivity.tithiNumber;
                }
            } else {
                hasTwoTithis = true;
                // The break position is taken from the localized times string, so it matches the
                // text that is later cut from that same string.
                String localEndTimes = LanvomexFormatter.toLocalDigits(tithiEndTimes, language);
                AppLog.d("LibDashboardActivity", "input s1 = " + tithiNumbers);
                AppLog.d("LibDashboardActivity", "input s2 = " + localEndTimes);
                int numbersBreak = tithiNumbers.indexOf(10);
                int timesBreak = localEndTimes.indexOf(10);
                // If either string lacks a break after its first character, neither field is
                // updated and both keep whatever the activity already held.
                if (numbersBreak > 0 && timesBreak > 0) {
                    libDashboardActivity.tithiNumber = Integer.parseInt(tithiNumbers.substring(0, numbersBreak).trim());
                    libDashboardActivity.rawTithiNumber = libDashboardActivity.tithiNumber;
                    int firstTithi = libDashboardActivity.rawTithiNumber;
                    // Tithis 16-29 are folded onto 1-14
                    if (firstTithi > 15 && firstTithi < 30) {
                        firstTithi -= 15;
                    }
                    AppLog.d("LibDashboardActivity", "first_tithi_num = " + firstTithi);
                    // The name comes from the string resource named tithi_N, looked up by
                    // identifier in appPackageName, followed by the first end time and the upto
                    // text. For numbers 17 and 18 on two lines with times 10:30 and 22:15, this
                    // gives tithi_2, then 10:30, then upto.
                    String firstTithiText = libDashboardActivity.getResources().getString(libDashboardActivity.getResources().getIdentifier("tithi_" + firstTithi, "string", libDashboardActivity.appPackageName)) + " " + localEndTimes.substring(0, timesBreak).trim() + " " + libDashboardActivity.getString(R.string.upto);
                    AppLog.d("LibDashboardActivity", "str1 = " + firstTithiText);
                    String substring = tithiNumbers.substring(numbersBreak + 1);
                    int secondTithi = Integer.parseInt(substring.trim());
                    if (secondTithi > 15 && secondTithi < 30) {
                        secondTithi -= 15;
                    }
                    // substring(timesBreak) starts at the newline itself, which trim removes.
                    secondTithiText = libDashboardActivity.getResources().getString(libDashboardActivity.getResources().getIdentifier("tithi_" + secondTithi, "string", libDashboardActivity.appPackageName)) + " " + localEndTimes.substring(timesBreak).trim() + " " + libDashboardActivity.getString(R.string.upto);
                    AppLog.d("LibDashboardActivity", "str2 = " + secondTithiText);
                    new StringBuilder().append(firstTithiText).append("\n").append(secondTithiText);
                }
            }
            int currentTithi = libDashboardActivity.tithiNumber;
            // Only tithiNumber is folded here and rawTithiNumber stays unfolded, so with raw 17
            // the label uses 2 while the moon image is moon17.
            if (currentTithi > 15 && currentTithi < 30) {
                libDashboardActivity.tithiNumber = currentTithi - 15;
            }
            if (!hasTwoTithis) {
                int tithi = libDashboardActivity.tithiNumber;
                // Tithi 15 or 30 is shown by its name alone; any other value gets the paksha
                // prefix and two spaces first.
                if (tithi == 15 || tithi == 30) {
                    libDashboardActivity.tithiPakshView.setText(LanvomexFormatter.getTithiName(tithi));
                } else {
                    libDashboardActivity.tithiPakshView.setText(new StringBuilder().append(tithiPrefix).append("  ").append(LanvomexFormatter.getTithiName(libDashboardActivity.tithiNumber)).toString());
                }
            } else if (libDashboardActivity.tithiNumber < 15) {
                libDashboardActivity.tithiPakshView.setText(new StringBuilder().append(tithiPrefix).append("  ").append(LanvomexFormatter.getTithiName(libDashboardActivity.tithiNumber)).append(" / ").append(LanvomexFormatter.getTithiName(libDashboardActivity.rawTithiNumber + 1)).toString());
            } else {
                int tithi = libDashboardActivity.tithiNumber;
                // Any other value at or above 15 leaves the paksha view unchanged.
                if (tithi == 15 || tithi == 30) {
                    libDashboardActivity.tithiPakshView.setText(LanvomexFormatter.getTithiName(libDashboardActivity.tithiNumber) + " / " + LanvomexFormatter.getTithiName(1));
                }
            }
            // The drawable is found by the name moon plus rawTithiNumber in appPackageName,
            // through the activity's resources field.
            libDashboardActivity.chandrakalaView.setImageDrawable(libDashboardActivity.resources.getDrawable(libDashboardActivity.resources.getIdentifier("moon" + libDashboardActivity.rawTithiNumber, "drawable", libDashboardActivity.appPackageName)));
        }
    }
}
