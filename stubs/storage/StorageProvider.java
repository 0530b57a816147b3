// Stand-in for Firebase Storage (FirebaseStorage) under a second renamed name (see CloudStorage).
package storage;

public class StorageProvider extends CloudStorage {
}
