// Stand-in for Firebase Storage's FileDownloadTask (R8 name o9.b_2): copies the object's local file to the destination file Uri.
package o9;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class b_2 extends t_2 {
    private final j_2 ref;
    private final Uri destination;

    public b_2(j_2 ref, Uri destination) {
        this.ref = ref;
        this.destination = destination;
    }

    /** TaskSnapshot: b = bytes transferred so far. */
    public static final class a_2 {
        /**
         * Only the bytes transferred so far are kept here, while the library's download snapshot
         * also reports the total byte count.
         */
        public final long b;

        a_2(long bytes) {
            b = bytes;
        }
    }

    @Override
    protected Object transfer() throws Exception {
        File source = ref.localFile();
        if (!source.isFile()) throw h_2.notFound(source.getPath());
        File target = new File(destination.getPath());
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                progress(new a_2(done));
            }
        }
        return new a_2(done);
    }
}
