/*
 * Handles the result of the messaging token request started in BaseApplication.onCreate. A failure
 * is logged as a warning and sent to the crash reporter, each only when its AppLog flag is on. A
 * success stores the token in preferences and subscribes to the topic named by
 * AdInitializer.notificationChannel.
 */
package app.core;

import android.util.Log;

import tasks.OnCompleteListener;
import tasks.Task;

import app.lanvomex.AppLog;
import com.google.firebase.messaging.FirebaseMessaging;

import app.lanvomex.PrefUtils;

import topics.TopicSubscriber;

import crash.CrashReporter;

import crashcore.LogEvent;
import crashcore.ReportStore;
import crashcore.ReportController;

public final class TokenListener implements OnCompleteListener<String> {
    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if (AppLog.warnLogs) {
                Log.w("TAG", "getInstanceId failed", exception);
            }
            if (AppLog.crashLogs) {
                ReportController reportController = CrashReporter.getInstance().core;
                // The logged time is milliseconds since the controller's startTime, and the event
                // is handed to the store's worker rather than written here.
                long currentTimeMillis = System.currentTimeMillis() - reportController.startTime;
                ReportStore reportStore = reportController.store;
                reportStore.getClass();
                LogEvent logEvent = new LogEvent(reportStore, currentTimeMillis, "getInstanceId failed");
                reportStore.worker.submit(logEvent);
                return;
            }
            return;
        }
        // The token is saved under the key "token" before the topic subscription is chained.
        String result = task.getResult();
        AppLog.d("TAG", "Got registered token: " + result);
        PrefUtils.putString(BaseApplication.instance, "token", result);
        FirebaseMessaging.c().k.onSuccessTask(new TopicSubscriber(AdInitializer.notificationChannel));
    }
}
