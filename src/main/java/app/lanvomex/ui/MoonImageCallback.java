/*
 * Completion handler for a file-metadata task. When the file's time is later than the given
 * Calendar, it swaps one dashboard icon for its new-content version and refreshes the grid.
 */
package app.lanvomex.ui;

import java.util.Calendar;

import metadata.FileMetadata;
import lanvomex.common.activities.LibDashboardActivity;
import tasks.CompletionListener;
import tasks.PendingTask;

public final class MoonImageCallback implements CompletionListener<FileMetadata> {
    public final LibDashboardActivity activity;
    public final Calendar calendar;
    public final int index;

    public MoonImageCallback(LibDashboardActivity libDashboardActivity, Calendar calendar, int i) {
        this.activity = libDashboardActivity;
        this.calendar = calendar;
        this.index = i;
    }

    @Override
    public final void onComplete(PendingTask<FileMetadata> task) {
        // A failed task, or a file that is not newer than calendar, leaves the icon as it was.
        if (task.isSuccessful()) {
            FileMetadata metadata = task.getResult();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(metadata.getTimeMillis());
            if (instance.after(this.calendar)) {
                // dashboardIcons is static, so the swap is shared by every dashboard instance, and
                // index has to be valid in both arrays.
                Integer[] iconIds = LibDashboardActivity.dashboardIcons;
                LibDashboardActivity libDashboardActivity = this.activity;
                iconIds[this.index] = libDashboardActivity.newContentIcons[this.index];
                libDashboardActivity.gridAdapter.notifyDataSetChanged();
            }
        }
    }
}
