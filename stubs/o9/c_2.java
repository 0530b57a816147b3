// Stand-in for Firebase Storage (FirebaseStorage, R8 name o9.c_2; see storage.CloudStorage): a() = getInstance, f(url) = getReferenceFromUrl.
package o9;

import android.net.Uri;

public class c_2 extends storage.CloudStorage {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    /** https://firebasestorage.googleapis.com/v0/b/BUCKET/o/PATH%2FNAME?... -> object PATH/NAME. */
    public j_2 f(String url) {
        int start = url.indexOf("/o/");
        if (start < 0) throw new IllegalArgumentException("Not a Firebase Storage download URL: " + url);
        String encoded = url.substring(start + 3);
        int query = encoded.indexOf('?');
        if (query >= 0) encoded = encoded.substring(0, query);
        return new j_2(Uri.decode(encoded));
    }
}
