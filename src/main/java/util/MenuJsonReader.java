/*
 * Loads a bundled asset as UTF-8 text. read passes the drawer menu's asset name to readAsset,
 * which copies the whole stream into memory and decodes it once at the end.
 */
package util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MenuJsonReader {
    /**
     * Reads the side drawer's menu, the bundled drawer_menu.json.
     */
    public static String read(Context context) throws IOException {
        return readAsset(context, "drawer_menu.json");
    }

    public static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads up to 8 KB per pass until read returns -1 at end of stream. Only the bytes
            // actually filled on each pass are written out.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
