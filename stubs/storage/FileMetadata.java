// Stand-in for Firebase Storage's StorageMetadata (renamed storage.FileMetadata; also metadata.FileMetadata and o9.i_2): read from the local object file.
package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class FileMetadata {
    /** MD5 of the content, base64 as Firebase reports it. */
    public final String c;
    /** Size in bytes. */
    public final long b;
    private final long updatedMillis;

    public FileMetadata(File file) {
        updatedMillis = file.lastModified();
        b = file.length();
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) md5.update(buf, 0, n);
            c = Base64.getEncoder().encodeToString(md5.digest());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getUpdatedTimeMillis() {
        return updatedMillis;
    }

    public long getTimeMillis() {
        return updatedMillis;
    }
}
