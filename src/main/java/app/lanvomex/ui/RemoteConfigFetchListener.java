/*
 * Completion handler that BaseActivity.onCreate attaches to the remote config fetch-and-activate
 * task. It logs the outcome and, on success, stores the pages version read from the static
 * BaseActivity.remoteConfig, which that same onCreate sets.
 */
package app.lanvomex.ui;

import app.lanvomex.PrefUtils;

import app.lanvomex.AppLog;

import tasks.CompletionListener;
import tasks.PendingTask;

public final class RemoteConfigFetchListener implements CompletionListener<Boolean> {
    /**
     * This activity supplies the Context for the preference write and read-back, through its
     * activity field.
     */
    public final BaseActivity baseActivity;

    public RemoteConfigFetchListener(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onComplete(PendingTask<Boolean> task) {
        String message;
        if (task.isSuccessful()) {
            // The Boolean result is only logged; the version is stored whether it is true or
            // false.
            boolean booleanValue = task.getResult().booleanValue();
            AppLog.d("c", "Config params updated: " + booleanValue);
            // Runs only on success. Copies the active lanvomex_pages_version into preferences as
            // pages_version, and the log reads it back. A failed fetch leaves the stored value
            // unchanged.
            String pagesVersion = BaseActivity.remoteConfig.getString("lanvomex_pages_version");
            PrefUtils.putString(this.baseActivity.activity, "pages_version", pagesVersion);
            AppLog.d("c", "Remote Pages Version : " + pagesVersion + " SharedPref Pages Version " + PrefUtils.getString2(this.baseActivity.activity, "pages_version"));
            message = "Firebase Remote Config Fetch and activate succeeded";
        } else {
            message = "Firebase Remote Config Fetch failed";
        }
        AppLog.d("c", message);
    }
}
