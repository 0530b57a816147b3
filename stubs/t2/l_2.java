// Stand-in for Glide's DiskCacheStrategy (R8 name t2.l_2): `a` keeps fetched remote image bytes in the app's cache folder.
package t2;

public final class l_2 {
    public static final l_2 a = new l_2(true);

    public final boolean cacheSource;

    private l_2(boolean cacheSource) {
        this.cacheSource = cacheSource;
    }
}
