// Stand-in for Firebase Storage's StorageReference (R8 name o9.j_2; see storage.StorageNode): g() = getMetadata.
package o9;

public class j_2 extends storage.StorageNode {
    public j_2(String path) {
        super(path);
    }

    public c6.c0_2<i_2> g() {
        return lookup(i_2::new);
    }
}
