package app.lanvomex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One section's feed cache: the JSON text in the app's files directory under the section name,
 * the same file the dashboard checks to mark a feed as new.
 */
public final class FeedCache {
    public final File file;

    public FeedCache(Context context, String section) {
        this.file = context.getFileStreamPath(section);
    }

    public final String path() {
        return file.getPath();
    }

    public final long length() {
        return file.length();
    }

    public final boolean exists() {
        return file.isFile() && file.length() > 0;
    }

    public final String read() throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public final void write(String json) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
