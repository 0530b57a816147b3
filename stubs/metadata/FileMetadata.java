// Stand-in for Firebase Storage's StorageMetadata under a second renamed name (see storage.FileMetadata).
package metadata;

import java.io.File;

public class FileMetadata extends storage.FileMetadata {
    public FileMetadata(File file) {
        super(file);
    }
}
