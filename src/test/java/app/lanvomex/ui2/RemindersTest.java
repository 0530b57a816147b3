/*
 * Robolectric end-to-end tests of reminders, covering the day screen, the RemindersActivity form,
 * the reminder database, AlarmManager scheduling, the ReminderReceiver notification and the
 * all-reminders list. setUp resets process state and seeds a panchang database covering yesterday
 * to three days ahead, and every date comes from day(offset) relative to now. Helpers drive the UI
 * through clicks and then call idle so posted work and database callbacks finish before
 * assertions. The shadow of alarms records what was scheduled or cancelled.
 */
package app.lanvomex.ui2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.android.material.timepicker.ClockFaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.*;

import app.lanvomex.PrefUtils;
import app.reminder.ReminderViewModel;
import app.reminder.db.ReminderDao;
import dates.DateUtils;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.*;
import lanvomex.common.database.ReminderDatabase;
import lanvomex.common.notification.ReminderReceiver;
import lanvomex.gujarati.activities.DashboardActivity;
import model.ReminderItem;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Context context = TestSupport.context();
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        TestSupport.firstRunDone();
        String[][] rows = new String[5][];
        // Five rows dated day(-1) to day(3) in dd-MM-yyyy, each with the same two extra fields.
        // They cover every date the tests open.
        for (int i = 0; i < 5; i++) rows[i] = new String[]{new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day(i - 1).getTime()), "5", "10:00"};
        TestSupport.panchangDatabase(rows);
    }

    /** Job 10, add: day screen add button, time picker, title, submit: row stored, alarm set, count and badge go up. */
    @Test
    public void addReminderFromDayScreen() {
        // day(2) lies in the future, so any picked time passes the form's past-time check.
        Calendar date = day(2);
        var dayScreen = dayScreen(date);
        assertEquals("0", text(dayScreen.get(), R.id.tv_reminderCount));
        Activity form = openForm(dayScreen);
        // pickTime returns the field's text, which is zero-padded, e.g. "09:30".
        assertEquals("09:30", pickTime(form, 9, 30));
        submit(form, "Pooja");
        List<ReminderItem> stored = dao().getByDate(ymd(date));
        assertEquals(1, stored.size());
        assertEquals("Pooja 09:30", stored.get(0).title + " " + stored.get(0).time);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Compared in whole seconds: at() zeroes seconds but keeps the current milliseconds, so
        // dividing both sides by 1000 drops that difference.
        assertEquals(at(date, 9, 30) / 1000, alarm.getTriggerAtMs() / 1000);
        assertEquals(ReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // After the submit, reminder_count and the form's label must both show the date's count.
        assertEquals(1, PrefUtils.getInt2(context, "reminder_count"));
        assertEquals(context.getString(R.string.existing_reminder_n, "1"), text(form, R.id.tv_remaning_reminder));
        // The badge read "0" before. A pause and resume makes the day screen show the new count.
        dayScreen.pause().resume();
        assertEquals("1", text(dayScreen.get(), R.id.tv_reminderCount));
    }

    /** Job 10, rotation: the form and the title entered stay, on the reminder screen and on the day screen's tab. */
    @Test
    public void rotationKeepsTheForm() {
        var dayScreen = dayScreen(day(1));
        dayScreen.get().findViewById(R.id.add_alram).performClick();
        // The form is built from the intent the day screen fired. Keeping its controller allows
        // recreate below.
        var form = Robolectric.buildActivity(RemindersActivity.class, shadowOf(dayScreen.get()).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.et_note_selection)).setText("Pooja");
        // recreate destroys and rebuilds the activity through saved state. The typed title must
        // survive.
        form.recreate();
        idle();
        assertEquals("Pooja", text(form.get(), R.id.et_note_selection));
        ((ViewGroup) dayScreen.get().findViewById(R.id.nav_view)).getChildAt(1).performClick();
        idle();
        ((EditText) dayScreen.get().findViewById(R.id.et_note_selection)).setText("Vrat");
        dayScreen.recreate();
        idle();
        assertEquals("Vrat", text(dayScreen.get(), R.id.et_note_selection));
    }

    /** Job 10, one date's list: the count opens it in the form's place; edit refills the form and resubmits; delete cancels the alarm; new brings the form back. */
    @Test
    public void dateListEditAndDelete() {
        Calendar date = day(1);
        // Rows inserted straight through the DAO schedule no alarm. The single alarm after the
        // edit therefore belongs to the edited reminder.
        long first = dao().insert(new ReminderItem("Vrat", ymd(date), "08:00", 1));
        long second = dao().insert(new ReminderItem("Katha", ymd(date), "18:00", 1));
        Activity form = openForm(dayScreen(date));
        List<View> rows = openList(form);
        assertEquals(2, rows.size());
        assertEquals("Vrat", text(rows.get(0), R.id.tv_title));
        rows.get(0).findViewById(R.id.iv_edit).performClick();
        idle();
        // Edit must swap the list out for the form, prefilled with the row's title and time.
        assertNull(form.findViewById(R.id.recyclerview_reminder));
        assertEquals("Vrat", text(form, R.id.et_note_selection));
        assertEquals("08:00", text(form, R.id.tv_time));
        pickTime(form, 7, 15);
        submit(form, "Vrat katha");
        // The edit updates the same id in place, so the row count stays 2.
        assertEquals("Vrat katha 07:15", dao().getById(first).title + " " + dao().getById(first).time);
        assertEquals(2, dao().count());
        var scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(at(date, 7, 15) / 1000, scheduled.get(0).getTriggerAtMs() / 1000);

        rows = openList(form);
        assertEquals("07:15", text(rows.get(0), R.id.tv_time));
        // Deleting the edited reminder must cancel its alarm. The list must then refresh without
        // being reopened, which is why rows(form) is read directly.
        rows.get(0).findViewById(R.id.iv_delete).performClick();
        idle();
        assertNull(dao().getById(first));
        assertNotNull(dao().getById(second));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        rows = rows(form);
        assertEquals(1, rows.size());
        assertEquals("Katha", text(rows.get(0), R.id.tv_title));
        // The new-reminder button must bring the form back in the list's place, with submit
        // visible again.
        form.findViewById(R.id.btn_new_reminder).performClick();
        idle();
        assertNull(form.findViewById(R.id.recyclerview_reminder));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_submit).getVisibility());
    }

    /** Job 10, all upcoming: the dashboard menu lists reminders from today on; delete works; the button opens the calendar. */
    @Test
    public void allUpcomingRemindersFromDashboard() {
        // "Old" is yesterday's and must be left out. "Today" is set for 23:59 so it still counts
        // as upcoming during the run.
        dao().insert(new ReminderItem("Old", ymd(day(-1)), "08:00", 1));
        long today = dao().insert(new ReminderItem("Today", ymd(day(0)), "23:59", 1));
        dao().insert(new ReminderItem("Later", ymd(day(3)), "06:00", 1));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        shadowOf(dashboard).clickMenuItem(R.id.reminders);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AllRemindersActivity.class.getName(), next.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(AllRemindersActivity.class, next).setup().get();
        idle();
        List<View> rows = rows(all);
        assertEquals(2, rows.size());
        assertEquals(View.GONE, all.findViewById(R.id.notice).getVisibility());
        // The test does not rely on row order; it finds the "Today" row in either position.
        View todayRow = rows.get(text(rows.get(0), R.id.tv_title).equals("Today") ? 0 : 1);
        todayRow.findViewById(R.id.iv_delete).performClick();
        idle();
        assertNull(dao().getById(today));
        rows = rows(all);
        assertEquals(1, rows.size());
        assertEquals("Later", text(rows.get(0), R.id.tv_title));

        all.findViewById(R.id.screen_button).performClick();
        Intent calendar = shadowOf(all).getNextStartedActivity();
        assertEquals(DindarshikaActivity.class.getName(), calendar.getComponent().getClassName());
        // The calendar must open with choice 0.
        assertEquals(0, calendar.getIntExtra("choice", -1));
    }

    /** Job 10, the alarm: its broadcast posts the reminder's notification, marks it shown, and a tap opens the app. */
    @Test
    public void alarmPostsNotification() throws Exception {
        Activity form = openForm(dayScreen(day(1)));
        pickTime(form, 6, 0);
        submit(form, "Ekadashi");
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm's id extra is both the DAO key and, cast to int, the notification id.
        long id = shadowOf(alarm.operation).getSavedIntent().getLongExtra("id", -1);
        // Sending the PendingIntent delivers the broadcast to ReminderReceiver just as the alarm
        // would.
        alarm.operation.send();
        idle();
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification((int) id);
        assertEquals("Ekadashi", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification text leaves the minute unpadded, "6:0", while the form shows "06:00".
        assertEquals("Time-> 6:0", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, dao().getById(id).isShow);
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());
    }

    /** Job 10, the form's refusals: an empty or blank title, a past time today, a past date. */
    @Test
    public void formRefusesEmptyTitlePastTimeAndPastDate() {
        Activity form = openForm(dayScreen(day(1)));
        pickTime(form, 10, 0);
        // An empty title must give reminder_not_added. A blank one must give a different, fixed
        // message. shownToastCount confirms it is a new toast and not the old one still on record.
        submit(form, "");
        assertEquals(context.getString(R.string.reminder_not_added), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        submit(form, "   ");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Enter All Filed data", ShadowToast.getTextOfLatestToast());

        // On today's date the notice is hidden. Midnight today is already past, so the submit must
        // warn and store and schedule nothing.
        form = openForm(dayScreen(day(0)));
        assertEquals(View.GONE, form.findViewById(R.id.notice).getVisibility());
        pickTime(form, 0, 0);
        submit(form, "Late");
        assertEquals(context.getString(R.string.reminder_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao().count());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // On yesterday's date the notice must show and the submit button must be hidden, so the
        // form cannot be sent.
        form = openForm(dayScreen(day(-1)));
        assertEquals(View.VISIBLE, form.findViewById(R.id.notice).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
    }

    /** Job 10, counts: the badge caps at "9+"; the form shows and stores the date's count, not other dates'. */
    @Test
    public void badgeAndFormCount() {
        Calendar date = day(3);
        // Ten reminders at 10:00 to 10:09 on day(3) and one on day(2). Above 9 the badge must read
        // "9+", while the form shows and stores the exact 10. day(2) must still show 1.
        for (int i = 0; i < 10; i++) dao().insert(new ReminderItem("R" + i, ymd(date), "10:0" + i, 1));
        dao().insert(new ReminderItem("Other", ymd(day(2)), "10:00", 1));
        var dayScreen = dayScreen(date);
        assertEquals("9+", text(dayScreen.get(), R.id.tv_reminderCount));
        Activity form = openForm(dayScreen);
        assertEquals(context.getString(R.string.existing_reminder_n, "10"), text(form, R.id.tv_remaning_reminder));
        assertEquals(10, PrefUtils.getInt2(context, "reminder_count"));
        assertEquals("1", text(dayScreen(day(2)).get(), R.id.tv_reminderCount));
    }

    /** Job 10, date parsing: the submit check's date-time parse and the table's date form. */
    @Test
    public void dateParsing() {
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(2030, Calendar.JANUARY, 5, 9, 30);
        // Calendar.clear zeroes seconds and milliseconds, so exact equality holds. A date without
        // a time must return -1 rather than throw.
        assertEquals(expected.getTimeInMillis(), ReminderViewModel.parseDateToMillis("2030-01-05 09:30"));
        assertEquals(-1L, ReminderViewModel.parseDateToMillis("2030-01-05"));
        // formatDate pads "2024-3-7" to "2024-03-07", and must give "" for an impossible date or
        // null.
        assertEquals("2024-03-07", DateUtils.formatDate("2024-3-7"));
        assertEquals("", DateUtils.formatDate("2024-13-40"));
        assertEquals("", DateUtils.formatDate(null));
    }

    private ActivityController<LanvomexInfo2Activity> dayScreen(Calendar date) {
        // The month extra is one-based, so Calendar's zero-based MONTH gets 1 added.
        Intent intent = new Intent(context, LanvomexInfo2Activity.class).putExtra("selected_year", date.get(Calendar.YEAR))
                .putExtra("selected_month", date.get(Calendar.MONTH) + 1).putExtra("selected_date", date.get(Calendar.DATE));
        var controller = Robolectric.buildActivity(LanvomexInfo2Activity.class, intent).setup();
        idle();
        return controller;
    }

    private Activity openForm(ActivityController<LanvomexInfo2Activity> dayScreen) {
        dayScreen.get().findViewById(R.id.add_alram).performClick();
        Intent next = shadowOf(dayScreen.get()).getNextStartedActivity();
        // Checks the add button's target before building RemindersActivity from that same intent,
        // so its extras reach the form.
        assertEquals(RemindersActivity.class.getName(), next.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(RemindersActivity.class, next).setup().get();
        idle();
        return form;
    }

    /** Taps the time field, picks the hour (AM) and minute in the dialog, presses OK; returns the field's text. */
    private String pickTime(Activity form, int hour, int minute) {
        form.findViewById(R.id.tv_time).performClick();
        idle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Taps the clock-face item at index hour. It then clicks every button whose text is the
        // default locale's PM string; the loop does nothing when none matches.
        find(root, ClockFaceView.class, null).get(0).N.get(hour).performClick();
        for (Button pm : find(root, Button.class, new DateFormatSymbols().getAmPmStrings()[1])) pm.performClick();
        // Sets the minute through NumberPicker's private setValueInternal with notification on, so
        // the picker's change listener fires as it would on a scroll.
        ReflectionHelpers.callInstanceMethod(find(root, NumberPicker.class, null).get(0), "setValueInternal",
                ClassParameter.from(int.class, minute), ClassParameter.from(boolean.class, true));
        find(root, Button.class, context.getString(android.R.string.ok)).get(0).performClick();
        idle();
        return text(form, R.id.tv_time);
    }

    private static void submit(Activity form, String title) {
        ((EditText) form.findViewById(R.id.et_note_selection)).setText(title);
        // Submits and idles, so the result (toast, row, alarm) is in place before the caller
        // checks it.
        form.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    private static List<View> openList(Activity form) {
        form.findViewById(R.id.tv_remaning_reminder).performClick();
        idle();
        // Once the list opens it replaces the form, so the submit button must be gone.
        assertNull(form.findViewById(R.id.btn_submit));
        return rows(form);
    }
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> find(View view, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) found.add((T) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type, text));
        }
        return found;
    }

    private static List<View> rows(Activity activity) {
        // The view with id recyclerview_reminder holds, as its first child, the group whose
        // children are the laid-out row views.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerview_reminder)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private ReminderDao dao() {
        return ReminderDatabase.getInstance(context).reminderDao();
    }

    /**
     * Shifts today by offset days, keeping the current time of day.
     */
    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c;
    }

    /**
     * Clones the date so the caller's Calendar is not changed. It sets the hour and minute and
     * zeroes the seconds, but the milliseconds stay.
     */
    private static long at(Calendar date, int hour, int minute) {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Formats dates as yyyy-MM-dd, the form the tests store and query; Locale.US keeps the digits
     * Latin.
     */
    private static String ymd(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * Every UI step in these tests waits through this one helper before its assertions.
     */
    private static void idle() {
        TestSupport.settle(50);
    }
}
