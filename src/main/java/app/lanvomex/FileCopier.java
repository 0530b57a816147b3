/*
 * Copies all bytes of a stream to a file path, creating missing parent directories first and
 * overwriting any existing file.
 */
package app.lanvomex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream into a file, replacing its contents. Both streams are closed, also on failure.
 */
public final class FileCopier {
    public static void copyStream(InputStream in, String destPath) throws IOException {
        try (InputStream input = in) {
            File dest = new File(destPath);
            File parent = dest.getParentFile();
            // A bare file name has no parent and needs no directory. Otherwise, a missing
            // directory that mkdirs cannot create ends the copy with an IOException.
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create directory " + parent);
            }
            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream, and only the count actually read is written.
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
