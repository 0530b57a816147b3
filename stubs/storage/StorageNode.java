// Stand-in for Firebase Storage's StorageReference (renamed storage.StorageNode; also o9.j_2): an object path inside the CloudStorage folder; metadata is read on o9.v_2's background executor.
package storage;

import java.io.File;
import java.util.function.Function;

public class StorageNode {
    private final String path;

    public StorageNode(String path) {
        this.path = normalize(path);
    }

    private static String normalize(String p) {
        String s = p.replaceAll("/+", "/");
        if (s.startsWith("/")) s = s.substring(1);
        if (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }

    /**
     * Firebase rejects an empty child path; here child("") just gives a node with the same
     * normalized path.
     */
    public StorageNode child(String relative) {
        return new StorageNode(path + "/" + relative);
    }

    /** The local file that holds this object. */
    public File localFile() {
        return path.isEmpty() ? CloudStorage.bucketDir() : new File(CloudStorage.bucketDir(), path);
    }

    public c6.c0_2<metadata.FileMetadata> getMetadata() {
        return lookup(metadata.FileMetadata::new);
    }

    public c6.c0_2<FileMetadata> fetchMetadata() {
        return lookup(FileMetadata::new);
    }

    protected final <M> c6.c0_2<M> lookup(Function<File, M> reader) {
        c6.c0_2<M> task = new c6.c0_2<>();
        o9.v_2.b.execute(() -> {
            File file = localFile();
            if (!file.isFile()) {
                task.setException(o9.h_2.notFound(path));
                return;
            }
            M result;
            try {
                result = reader.apply(file);
            } catch (RuntimeException e) {
                task.setException(new o9.h_2(o9.h_2.UNKNOWN, "An unknown error occurred reading " + path, e));
                return;
            }
            task.setResult(result);
        });
        return task;
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
