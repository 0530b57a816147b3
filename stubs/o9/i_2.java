// Stand-in for Firebase Storage's StorageMetadata (R8 name o9.i_2; see storage.FileMetadata): c = md5 hash, b = size.
package o9;

import java.io.File;

public class i_2 extends storage.FileMetadata {
    public i_2(File file) {
        super(file);
    }
}
