// Stand-in for Firebase Storage (FirebaseStorage, renamed storage.CloudStorage; also storage.StorageProvider and o9.c_2): the bucket is the local folder named by system property cloudstorage.dir (default <java.io.tmpdir>/cloud-storage).
package storage;

import java.io.File;

public class CloudStorage {
    private static final CloudStorage INSTANCE = new CloudStorage();

    protected CloudStorage() {
    }

    public static CloudStorage getInstance() {
        return INSTANCE;
    }

    public StorageNode getRootReference() {
        return new StorageNode("");
    }

    public StorageNode getReference() {
        return getRootReference();
    }

    /** The folder that holds the bucket's objects, read from cloudstorage.dir on every use. */
    public static File bucketDir() {
        String dir = System.getProperty("cloudstorage.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "cloud-storage");
    }
}
