/*
 * Holds the state of a reminder edit screen and schedules or cancels each reminder's alarm. The
 * date, time and title fields are bound to the UI through ObservableField, and the date and time
 * are also kept as separate day, month, year, hour and minute numbers. buildPendingIntent makes a
 * broadcast to ReminderReceiver keyed by the reminder id, and setAlarm fires it at the stored date
 * and time, so those numbers must be set before scheduling. deleteReminder cancels the alarm,
 * removes the row, saves the new count and reloads the list into reminders.
 */
package app.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.lanvomex.AppLog

import dates.DateUtils

import model.ReminderItem

import app.lanvomex.PrefUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import lanvomex.common.database.ReminderDatabase
import lanvomex.common.notification.ReminderReceiver

class ReminderViewModel(context: Application) : AndroidViewModel(context) {
    @JvmField val appContext: Application = context

    val reminders = MutableLiveData<List<ReminderItem>>()

    @JvmField val database: ReminderDatabase? = ReminderDatabase.getInstance(context)

    @JvmField val dateText = ObservableField<String>()

    @JvmField val timeText = ObservableField<String>()

    @JvmField val titleText = ObservableField<String>()

    var day = 0

    /**
     * Kept 1-based; setAlarm subtracts one because Calendar months start at 0, so month 3 becomes
     * Calendar.MONTH 2 (March).
     */
    var month = 0

    var year = 0

    @JvmField var hour = 0

    @JvmField var minute = 0

    @JvmField var selectedIndex = -1

    @JvmField var selectedTimestamp = -1L

    fun setAlarm(identifier: PendingIntent, isDelete: Boolean, action: Int) {
        val alarmManager: AlarmManager =
            appContext.getSystemService(Application.ALARM_SERVICE) as AlarmManager
        // An action of 0 schedules the alarm; any other value only cancels it.
        if (action == 0) {
            // The calendar starts from the current moment, and only the seconds are cleared, so
            // the current milliseconds stay in futureDate.
            val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            val futureDate: Long = calendar.timeInMillis
            if (isDelete) {
                alarmManager.cancel(identifier)
            }
            // setExactAndAllowWhileIdle exists only from API 23, so older devices use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, futureDate,
                    identifier
                ) // exact alarm that also fires while the device is idle
            } else {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP, futureDate,
                    identifier
                )
            }
        } else {
            alarmManager.cancel(identifier)
        }
    }

    fun deleteReminder(model: ReminderItem) {
        val action = -1 // Delete
        // A cancel matches a PendingIntent by its request code and intent filter, not by its
        // extras, so zero hour and minute still match the scheduled alarm.
        val identifier : PendingIntent = buildPendingIntent(model.isShow, model.id, model.title, 0, 0)
        setAlarm(identifier , false, action)
        database?.reminderDao()?.delete(model.id)
        // The count is null when the database is null, and then no count is stored.
        val count = database?.reminderDao()?.count()
        count?.let {
            PrefUtils.putInt(appContext,"reminder_count", count!!)
        }
        timeText.get()?.let { loadReminders(it.toString()) }
    }

    fun buildPendingIntent(
        isShow: Int, id: Long,
        title: String, hour: Int, minute: Int
    ): PendingIntent {
        val intent = Intent(appContext, ReminderReceiver::class.java)
        intent.putExtra("INTENT_NOTIFY", true)
        intent.putExtra("isShow", isShow)
        intent.putExtra("id", id)
        intent.putExtra("title", title)
        intent.putExtra("date", "Time-> ${hour}:${minute}")
        // From API 31 a mutability flag is required. FLAG_UPDATE_CURRENT replaces the extras of an
        // existing matching PendingIntent.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                appContext,
                id.toInt(),
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                appContext,
                id.toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return pendingIntent
    }

    public fun loadReminders(date: String?) {
        // A null or empty date, or an empty result from formatDate, loads all reminders instead of
        // one date's.
        var formatDate = if (!date.isNullOrEmpty()) DateUtils.formatDate(date) else null
        val list = if (formatDate.isNullOrEmpty()) {
            database?.reminderDao()?.getAll()
        } else {
            database?.reminderDao()?.getByDate(formatDate)
        }
        AppLog.d("APPLOG", "Get All for dates $formatDate")
        // postValue lets this run off the main thread.
        reminders.postValue(list)
    }

    companion object {
        @JvmStatic
        fun parseDateToMillis(dateString: String): Long {
            // Parses in the default time zone and returns -1 for text that fails to parse.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

            return try {
                val parsedDate: Date? = format.parse(dateString)
                parsedDate?.let {
                    val calendar = Calendar.getInstance()
                    calendar.time = it
                    calendar.timeInMillis
                } ?: -1L // Return -1 if parsing returns null
            } catch (e: Exception) {
                e.printStackTrace()
                -1L // Return -1 in case of formatting error
            }
        }
    }
}
