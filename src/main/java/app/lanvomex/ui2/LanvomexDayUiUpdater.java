/*
 * Fetches one day's calendar record through LanvomexDatabaseHolder and stores it on the fragment.
 * If the host activity is still usable, it then posts a UI-thread task that fills the date, month,
 * samvat years, season, paksha, tithi, moon image, nakshatra, yog, karan and moon-sign views from
 * that record. Tithi text has two layouts: one tithi with its time range, or two tithis whose
 * numbers and times are separated by a newline in tithiNumbers and tithiTime. tithiIndex and
 * moonIndex are shared state on the fragment: tithiIndex has numbers 16–29 reduced by 15 for name
 * lookups, while moonIndex keeps the raw number for the moon drawable. A missing record leads only
 * to a snackbar.
 */
package app.lanvomex.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.lanvomex.AppLog;

import java.util.Calendar;

import app.core.AdInitializer;
import app.core.BaseApplication;
import app.database.LanvomexDatabaseHolder;
import gujarati.panchang.calendar.R;
import model.PanchangLocation;
import lanvomex.common.activities.LanvomexInfo2Activity;
import app.lanvomex.AppUtils;
import app.lanvomex.LanvomexFormatter;

/**
 * Loads the lanvomex record for one day and fills the fragment's views with it. The lookup runs on
 * the calling thread; all view work is posted to the UI thread.
 */
public final class LanvomexDayUiUpdater implements Runnable {

    /**
     * The fragment whose views and fields (reminderLocation, tithiIndex, moonIndex) this task and
     * its posted UI task read and write.
     */
    public final LanvomexInfoFragment lanvomexFragment;

    /**
     * Day key passed unchanged to LanvomexDatabaseHolder.queryData.
     */
    public final String day;

    @Override
    public final void run() {
        LanvomexInfoFragment lanvomexFragment = this.lanvomexFragment;
        String day = this.day;
        // Runs on the calling thread; the result replaces any earlier record on the fragment, even
        // when it is null.
        lanvomexFragment.reminderLocation = LanvomexDatabaseHolder.queryData(day);
        AppLog.d("h0", "selected_day for Lanvomex info is " + day + " DB record is " + lanvomexFragment.reminderLocation);
        PanchangLocation location = lanvomexFragment.reminderLocation;
        if (location != null) {

            androidx.fragment.app.FragmentActivity activity = lanvomexFragment.k();
            // Views are touched only while the host exists, is not finishing, and isAdded() holds.
            if (activity != null && !activity.isFinishing() && lanvomexFragment.isAdded()) {
                // The host checks above happen when the task is posted, not when it later runs on
                // the UI thread.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public final void run() {

                        StringBuilder stringBuilder;
                        boolean multipleTithiPerDay = false;
                        // 0 and 8 are View.VISIBLE and View.GONE: the data sections are shown and
                        // the placeholder hidden before any field is filled.
                        lanvomexFragment.widgetTithiLayout.setVisibility(0);
                        lanvomexFragment.horizontalDivider.setVisibility(0);
                        lanvomexFragment.dinvisheshRow.setVisibility(0);
                        lanvomexFragment.panchanginfoScroll.setVisibility(0);
                        lanvomexFragment.dataUnavailableView.setVisibility(8);
                        // The record is read again from the fragment field rather than the
                        // captured local; a null here skips all filling but still reaches the
                        // badge refresh below.
                        if (lanvomexFragment.reminderLocation != null) {
                            // selectedMonth is one-based while Calendar months are zero-based,
                            // hence the minus one; selectedMonth 3 sets MARCH (index 2).
                            lanvomexFragment.selectedCalendar.set(lanvomexFragment.selectedYear, lanvomexFragment.selectedMonth - 1, lanvomexFragment.selectedDate);
                            int adjustedMonth = lanvomexFragment.selectedCalendar.get(Calendar.MONTH);
                            // When AdInitializer.launchCount is positive, the zero-based month is
                            // shifted by it before indexing AdInitializer.imageUrls; month index 2
                            // with launchCount 12 reads entry 14.
                            if (AdInitializer.launchCount > 0) {
                                adjustedMonth += AdInitializer.launchCount;
                            }
                            String pairedTithiText = "";

                            // The day-of-month number is converted to the current language's
                            // digits before display.
                            lanvomexFragment.dateView.setText(LanvomexFormatter.toLocalDigits("" + lanvomexFragment.selectedCalendar.get(Calendar.DAY_OF_MONTH), AdInitializer.language));
                            lanvomexFragment.monthView.setText(AdInitializer.imageUrls[adjustedMonth]);
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one
                            // gives indices 0–6 into AdInitializer.feedUrls.
                            lanvomexFragment.dayView.setText(AdInitializer.feedUrls[lanvomexFragment.selectedCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
                            AppLog.d("h0", " Pournimant Visibilty " + lanvomexFragment.pournimantMaasView.getVisibility());
                            // The amanta and pournimanta pair is filled only while the pournimanta
                            // view is visible; otherwise only the amanta month is shown.
                            if (lanvomexFragment.pournimantMaasView.getVisibility() == 0) {
                                StringBuilder amantaText = new StringBuilder();
                                StringBuilder pournimantaText = new StringBuilder();
                                // Hindi shows the pournimanta month as the tithi month and blanks
                                // amantaView. English shows the amanta month and blanks
                                // pournimantView. Any other language leaves tithiMonthView as it
                                // was in this branch.
                                if ("hi".equalsIgnoreCase(AdInitializer.language)) {
                                    lanvomexFragment.amantaView.setText("");
                                    lanvomexFragment.tithiMonthView.setText(lanvomexFragment.reminderLocation.pournimantaMonth.trim());
                                } else if ("en".equalsIgnoreCase(AdInitializer.language)) {
                                    lanvomexFragment.pournimantView.setText("");
                                    lanvomexFragment.tithiMonthView.setText(lanvomexFragment.reminderLocation.amantaMonth.trim());
                                }
                                // Each month label reads "<month> - <localized suffix>".
                                stringBuilder = amantaText.append(lanvomexFragment.reminderLocation.amantaMonth).append(" - ");
                                stringBuilder.append(lanvomexFragment.getString(R.string.amanta));
                                lanvomexFragment.amantaMaasView.setText(stringBuilder.toString().trim());
                                stringBuilder = pournimantaText.append(lanvomexFragment.reminderLocation.pournimantaMonth).append(" - ");
                                stringBuilder.append(lanvomexFragment.getString(R.string.pournimanta));
                                lanvomexFragment.pournimantMaasView.setText(stringBuilder.toString().trim());
                            } else {
                                lanvomexFragment.tithiMonthView.setText(lanvomexFragment.reminderLocation.amantaMonth.trim());
                                lanvomexFragment.amantaMaasView.setText(lanvomexFragment.reminderLocation.amantaMonth.trim());
                            }
                            String len = lanvomexFragment.getString(R.string.kaliyug_varsh);
                            String samvat = lanvomexFragment.reminderLocation.kaliyugYear;
                            // The label and kaliyug year are joined, and all digits are converted
                            // to local script.
                            lanvomexFragment.tithiVarshView.setText(LanvomexFormatter.toLocalDigits((len + " " + samvat).trim(), AdInitializer.language));
                            // An empty or null note clears the line instead of leaving the
                            // previous day's text.
                            if (lanvomexFragment.reminderLocation.dinvishesh != null && !lanvomexFragment.reminderLocation.dinvishesh.isEmpty()) {
                                lanvomexFragment.dinvisheshLine1View.setText(lanvomexFragment.reminderLocation.dinvishesh.trim());
                            } else {
                                lanvomexFragment.dinvisheshLine1View.setText("");
                            }
                            AppLog.d("h0", " Shake samvat Visibilty " + lanvomexFragment.shakaSamvatView.getVisibility());
                            // Filled only while visible; a hidden view keeps its old text.
                            if (lanvomexFragment.shakaSamvatView.getVisibility() == 0) {
                                String shaka = lanvomexFragment.reminderLocation.shakaSamvat;
                                // A bare comma is widened to ", ", so "a,b" becomes "a, b". Text
                                // that already holds ", " is left untouched, even if other bare
                                // commas remain.
                                if (shaka.indexOf(", ") < 0) {
                                    shaka = shaka.replace(",", ", ");
                                }
                                String sanskrutShaka = lanvomexFragment.getString(R.string.shalivahan_shaka);
                                String samvataHeader = lanvomexFragment.getString(R.string.samvata_header);
                                lanvomexFragment.shakaSamvatView.setText(LanvomexFormatter.toLocalDigits((sanskrutShaka + " " + shaka + " " + samvataHeader).trim(), AdInitializer.language));
                            }
                            AppLog.d("h0", " Vikram samvat Visibilty " + lanvomexFragment.vikramSamvatView.getVisibility());
                            if (lanvomexFragment.vikramSamvatView.getVisibility() == 0) {
                                String vikram = lanvomexFragment.reminderLocation.vikramSamvat;
                                if (vikram.indexOf(", ") < 0) {
                                    vikram = vikram.replace(",", ", ");
                                }
                                // Unlike the shaka line, the vikram line has no leading label,
                                // only the year text followed by the samvata header.
                                stringBuilder = new StringBuilder(vikram).append(" ");
                                stringBuilder.append(lanvomexFragment.getString(R.string.samvata_header));
                                lanvomexFragment.vikramSamvatView.setText(LanvomexFormatter.toLocalDigits(stringBuilder.toString().trim(), AdInitializer.language));
                            }
                            lanvomexFragment.ayanView.setText(lanvomexFragment.reminderLocation.ayan.trim());

                            // Builds "<rutu><separator><rutu label>", trimmed; this builder is
                            // reused below for the paksha text.
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(lanvomexFragment.reminderLocation.rutu);
                            stringBuilder.append(AdInitializer.separator);
                            stringBuilder.append(lanvomexFragment.getString(R.string.rutu));
                            lanvomexFragment.rutuView.setText(stringBuilder.toString().trim());
                            String tithi = lanvomexFragment.reminderLocation.paksha;
                            // A newline after position 0 marks a two-line paksha, and only the
                            // first line is kept here, so "A\nB" gives "A". The second line is
                            // used later for the 15 or 30 case.
                            if (tithi != null && tithi.indexOf(10) > 0) {
                                int newLineIndex = tithi.indexOf(10);

                                stringBuilder = new StringBuilder();
                                stringBuilder.append(tithi.substring(0, newLineIndex + 1).trim());
                                stringBuilder.append(" ");
                            } else if (tithi != null) {
                                stringBuilder = new StringBuilder(tithi);
                                stringBuilder.append(" ");
                            }
                            // Without a paksha value the rutu text is shown here as well
                            lanvomexFragment.pakshView.setText(stringBuilder.toString().trim());
                            // tithiNumbers and tithiTime hold either one value or two
                            // newline-separated values for a day that spans two tithis. Both are
                            // trimmed, so only interior newlines count.
                            String tithiIndexStrTemp = lanvomexFragment.reminderLocation.tithiNumbers.trim();
                            String startTime = lanvomexFragment.reminderLocation.tithiTime.trim();
                            // Two-tithi path: the builder is replaced with an empty one, and the
                            // paired text is appended to it at the end.
                            if (tithiIndexStrTemp != null && tithiIndexStrTemp.indexOf(10) > 0) {
                                // Times are normalized and converted to local digits before
                                // splitting, so the newline position is taken from the converted
                                // string.
                                String tithiTime = LanvomexFormatter.normalizeTime(startTime);
                                stringBuilder = new StringBuilder();
                                String localTime = LanvomexFormatter.toLocalDigits(tithiTime, AdInitializer.language);
                                int lineFeedIndex = tithiIndexStrTemp.indexOf(10);
                                int indexOfLineFeedChar1 = localTime.indexOf(10);
                                // If the converted time text has no newline after position 0, the
                                // paired text stays empty, yet the two-tithi layout is still
                                // chosen below.
                                if (lineFeedIndex > 0 && indexOfLineFeedChar1 > 0) {
                                    // The raw first number goes to both tithiIndex and moonIndex;
                                    // only the local copy is reduced next.
                                    int firstTithi = Integer.parseInt(tithiIndexStrTemp.substring(0, lineFeedIndex).trim());
                                    lanvomexFragment.tithiIndex = firstTithi;
                                    lanvomexFragment.moonIndex = firstTithi;
                                    // Numbers 16–29 are mapped onto 1–14 for the name lookup, so
                                    // 22 becomes 7; 15 and 30 stay as they are.
                                    if (firstTithi > 15 && firstTithi < 30) {
                                        firstTithi -= 15;
                                    }
                                    StringBuilder firstText;
                                    String firstTail;
                                    Resources resources;
                                    // English reads "<name> upto <time>" and other languages read
                                    // "<name> <time> <upto>"; the tail is appended after the
                                    // branch.
                                    if ("en".equalsIgnoreCase(AdInitializer.language)) {
                                        firstText = new StringBuilder();
                                        resources = lanvomexFragment.resources;
                                        // Names are found by the resource name "tithi_<n>" in the
                                        // fragment's package, so every reduced number needs a
                                        // matching string resource.
                                        firstText.append(resources.getString(resources.getIdentifier("tithi_" + firstTithi, "string", lanvomexFragment.packageName)));
                                        firstText.append(" ");
                                        firstText.append(lanvomexFragment.getString(R.string.upto));
                                        firstText.append(" ");
                                        firstTail = localTime.substring(0, indexOfLineFeedChar1).trim();
                                    } else {
                                        firstText = new StringBuilder();
                                        resources = lanvomexFragment.resources;
                                        firstText.append(resources.getString(resources.getIdentifier("tithi_" + firstTithi, "string", lanvomexFragment.packageName)));
                                        firstText.append(" ");
                                        firstText.append(localTime.substring(0, indexOfLineFeedChar1).trim());
                                        firstText.append(" ");
                                        firstTail = lanvomexFragment.getString(R.string.upto);
                                    }
                                    String firstPakshText = firstText.append(firstTail).toString();
                                    // The second number is everything after the first newline,
                                    // reduced the same way.
                                    int secondTithi = Integer.parseInt(tithiIndexStrTemp.substring(lineFeedIndex + 1).trim());
                                    if (secondTithi > 15 && secondTithi < 30) {
                                        secondTithi -= 15;
                                    }
                                    StringBuilder secondText;
                                    String secondTail;
                                    if ("en".equalsIgnoreCase(AdInitializer.language)) {
                                        secondText = new StringBuilder();
                                        resources = lanvomexFragment.resources;
                                        secondText.append(resources.getString(resources.getIdentifier("tithi_" + secondTithi, "string", lanvomexFragment.packageName)));
                                        secondText.append(" ");
                                        secondText.append(lanvomexFragment.getString(R.string.upto));
                                        secondText.append(" ");
                                        // This substring starts at the newline, which trim then
                                        // removes.
                                        secondTail = localTime.substring(indexOfLineFeedChar1).trim();
                                    } else {
                                        secondText = new StringBuilder();
                                        resources = lanvomexFragment.resources;
                                        secondText.append(resources.getString(resources.getIdentifier("tithi_" + secondTithi, "string", lanvomexFragment.packageName)));
                                        secondText.append(" ");
                                        secondText.append(localTime.substring(indexOfLineFeedChar1).trim());
                                        secondText.append(" ");
                                        secondTail = lanvomexFragment.getString(R.string.upto);
                                    }

                                    // Final form: the first tithi line, a newline, then the second
                                    // tithi line.
                                    pairedTithiText = firstPakshText + "\n" + secondText.append(secondTail).toString();
                                }

                                stringBuilder.append(pairedTithiText);
                                multipleTithiPerDay = true;
                            } else if (tithiIndexStrTemp != null) {
                                // Single-tithi path: the whole trimmed text is parsed as one
                                // integer and stored raw in both indices.
                                lanvomexFragment.moonIndex = lanvomexFragment.tithiIndex = Integer.parseInt(tithiIndexStrTemp);
                            }

                            // Reduces tithiIndex for both paths, since the paired path also stored
                            // the raw first number; moonIndex is never reduced.
                            if (lanvomexFragment.tithiIndex > 15 && lanvomexFragment.tithiIndex < 30) {
                                lanvomexFragment.tithiIndex = lanvomexFragment.tithiIndex - 15;
                            }
                            if (!multipleTithiPerDay) {
                                Resources resources = lanvomexFragment.resources;
                                // formatTimeRange combines the looked-up tithi name with the
                                // trimmed tithiTime.
                                lanvomexFragment.tithiView.setText(LanvomexFormatter.formatTimeRange(resources,
                                        resources.getString(resources.getIdentifier("tithi_" + lanvomexFragment.tithiIndex, "string", lanvomexFragment.packageName)),
                                        lanvomexFragment.reminderLocation.tithiTime.trim()));
                                int tithiIndex = lanvomexFragment.tithiIndex;
                                // 15 and 30 are shown by name only, without the paksha prefix;
                                // other numbers read "<paksha>  <name>".
                                if (tithiIndex == 15 || tithiIndex == 30) {
                                    lanvomexFragment.tithiPakshView.setText(LanvomexFormatter.getTithiName(tithiIndex));
                                } else {
                                    StringBuilder pakshText = new StringBuilder(tithi).append("  ");
                                    pakshText.append(LanvomexFormatter.getTithiName(lanvomexFragment.tithiIndex));
                                    lanvomexFragment.tithiPakshView.setText(pakshText.toString().trim());
                                }
                            } else {
                                lanvomexFragment.tithiView.setText(stringBuilder.toString().trim());
                                int tithiIndex = lanvomexFragment.tithiIndex;
                                // When a two-tithi day starts below 15, the second name comes from
                                // the raw first number plus one, so a first number of 5 shows name
                                // 5 / name 6.
                                if (tithiIndex < 15) {
                                    StringBuilder pakshText = new StringBuilder(tithi).append("  ");
                                    pakshText.append(LanvomexFormatter.getTithiName(lanvomexFragment.tithiIndex));
                                    pakshText.append(" / ");
                                    pakshText.append(LanvomexFormatter.getTithiName(lanvomexFragment.moonIndex + 1));
                                    lanvomexFragment.tithiPakshView.setText(pakshText.toString().trim());
                                } else if (tithiIndex == 15 || tithiIndex == 30) {
                                    StringBuilder pakshText = new StringBuilder();
                                    pakshText.append(LanvomexFormatter.getTithiName(lanvomexFragment.tithiIndex));
                                    pakshText.append(" / ");
                                    pakshText.append(tithi.substring(tithi.indexOf(10) + 1));
                                    pakshText.append(" ");
                                    pakshText.append(LanvomexFormatter.getTithiName(1));
                                    lanvomexFragment.tithiPakshView.setText(pakshText.toString().trim());
                                }
                            }

                            Resources resources = lanvomexFragment.resources;
                            // The moon image uses the unreduced moonIndex, so raw 22 loads
                            // "moon22" while its name uses 7.
                            Drawable moonDrawable = resources.getDrawable(resources.getIdentifier("moon" + lanvomexFragment.moonIndex, "drawable", lanvomexFragment.packageName));
                            lanvomexFragment.chandrakalaView.setImageDrawable(moonDrawable);
                            // Same weekday label as dayView, taken from the same index.
                            lanvomexFragment.waarView.setText(AdInitializer.feedUrls[lanvomexFragment.selectedCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
                            // Nakshatra, yog and karan each pair a trimmed name with its trimmed
                            // time through formatTimeRange.
                            lanvomexFragment.nakshtraView.setText(LanvomexFormatter.formatTimeRange(lanvomexFragment.resources, lanvomexFragment.reminderLocation.nakshatra.trim(), lanvomexFragment.reminderLocation.nakshatraTime.trim()));
                            lanvomexFragment.yogView.setText(LanvomexFormatter.formatTimeRange(lanvomexFragment.resources, lanvomexFragment.reminderLocation.yog.trim(), lanvomexFragment.reminderLocation.yogTime.trim()));
                            lanvomexFragment.karanView.setText(LanvomexFormatter.formatTimeRange(lanvomexFragment.resources, lanvomexFragment.reminderLocation.karan.trim(), lanvomexFragment.reminderLocation.karanTime.trim()));

                            String t2 = lanvomexFragment.reminderLocation.moonSign;
                            String value = lanvomexFragment.reminderLocation.moonSignTime;
                            // Without a time, only the sign name is shown.
                            if (value != null) {
                                value = LanvomexFormatter.normalizeTime(value);
                                // Only the first of the three escaped markers found after position
                                // 0 is replaced by R.string.after, and only its first occurrence;
                                // the order of the checks decides which marker wins.
                                if (value.indexOf("\u0928\u0902.") > 0) {
                                    value = value.replaceFirst("\u0928\u0902.", lanvomexFragment.resources.getString(R.string.after));
                                } else if (value.indexOf("\u0909.") > 0) {
                                    value = value.replaceFirst("\u0909.", lanvomexFragment.resources.getString(R.string.after));
                                } else if (value.indexOf("\u0ca8\u0c82.") > 0) {
                                    value = value.replaceFirst("\u0ca8\u0c82.", lanvomexFragment.resources.getString(R.string.after));
                                }

                                StringBuilder moonSignText = new StringBuilder();
                                // Gujarati puts the sign name before the time; every other
                                // language puts the time first.
                                if ("gu".equalsIgnoreCase(AdInitializer.language)) {
                                    moonSignText.append(t2);
                                    moonSignText.append(" ");
                                    moonSignText.append(LanvomexFormatter.toLocalDigits(value, AdInitializer.language));
                                } else {
                                    moonSignText.append(LanvomexFormatter.toLocalDigits(value, AdInitializer.language));
                                    moonSignText.append(" ");
                                    moonSignText.append(t2);
                                }

                                lanvomexFragment.moonsignEntryView.setText(moonSignText.toString().trim());
                            } else {
                                lanvomexFragment.moonsignEntryView.setText(t2);
                            }
                            // Reached only after a record has been filled.
                            lanvomexFragment.showLanvomexTip();
                        }
                        // The reminder badge is refreshed after each update whenever the host is
                        // LanvomexInfo2Activity.
                        Activity hostActivity = (Activity) activity;
                        if (hostActivity instanceof LanvomexInfo2Activity) {
                            ((LanvomexInfo2Activity) hostActivity).updateReminderBadge();
                        }

                    }
                });
            }
        } else if (location == null) {
            // Missing record: no views change, and the snackbar is shown from the calling thread
            // without the host checks used above.
            AppLog.d("h0", "Data Unavailable !!");
            AppUtils.showSnackbar(lanvomexFragment.rootView, lanvomexFragment.getString(R.string.data_unavailable_title), BaseApplication.getAppContext().getResources());
        }

    }

    /**
     * Only stores the two values; the lookup happens when run() is invoked.
     */
    public LanvomexDayUiUpdater(LanvomexInfoFragment lanvomexFragment, String day) {
        this.lanvomexFragment = lanvomexFragment;
        this.day = day;
    }
}
