// Stand-in for Firebase Storage's StorageException (R8 name o9.h_2): p = error code (-13010 object not found, -13000 unknown).
package o9;

public class h_2 extends Exception {
    public static final int UNKNOWN = -13000;
    public static final int OBJECT_NOT_FOUND = -13010;

    public final int p;

    public h_2(int code, String message, Throwable cause) {
        super(message, cause);
        p = code;
    }

    public static h_2 notFound(String path) {
        return new h_2(OBJECT_NOT_FOUND, "Object does not exist at location: " + path, null);
    }
}
