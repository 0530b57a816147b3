package com.google.android.gms.internal.ads;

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
public final class tr0 {
    public final File file;

    public tr0(Context context, String section) {
        this.file = context.getFileStreamPath(section);
    }

    public final String a() {
        return file.getPath();
    }

    public final long b() {
        return file.length();
    }

    public final boolean c() {
        return file.isFile() && file.length() > 0;
    }

    public final Object e() throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public final void f(String json) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
