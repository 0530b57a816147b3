// Stand-in for androidx.core.app.AlarmManagerCompat.setExactAndAllowWhileIdle, moved by R8 to t_2.c.
package androidx.appcompat.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;

public final class t_2 {
    public static void c(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }
}
