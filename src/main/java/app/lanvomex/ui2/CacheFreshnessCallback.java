/*
 * Handles the result of a remote metadata lookup for a cached feed. When the remote file was
 * updated after the cutoff time and the app's files directory lists at least one entry, it deletes
 * the cached file and has the fragment fetch feedUrl again. A failed lookup only prints its stack
 * trace, and a remote time at or before the cutoff changes nothing.
 */
package app.lanvomex.ui2;

import java.io.File;
import java.util.Calendar;

import storage.FileMetadata;

import tasks.CompletionListener;
import tasks.TaskResult;

public final class CacheFreshnessCallback implements CompletionListener<FileMetadata> {
    public final File cacheFile;
    public final Calendar cutoff;
    public final CalendarListFragment fragment;
    public final String feedUrl;

    public CacheFreshnessCallback(CalendarListFragment calendarListFragment, Calendar calendar, File file, String str) {
        this.fragment = calendarListFragment;
        this.cutoff = calendar;
        this.cacheFile = file;
        this.feedUrl = str;
    }

    @Override
    public final void onComplete(TaskResult<FileMetadata> task) {
        if (task.isSuccessful()) {
            FileMetadata metadata = task.getResult();
            Calendar meta = Calendar.getInstance();
            meta.setTimeInMillis(metadata.getUpdatedTimeMillis());
            if (meta.after(this.cutoff)) {
                File folder = this.fragment.context.getFilesDir();
                if (folder.isDirectory() && folder.list().length > 0) {
                    this.cacheFile.delete();
                    this.fragment.fetchFeed(this.feedUrl);
                    return;
                }
            }
            return;
        }
        task.getException().printStackTrace();
    }
}
