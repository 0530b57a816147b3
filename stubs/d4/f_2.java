// Stand-in for Google Mobile Ads' AdSize (R8 name d4.f_2); h = BANNER (320x50 dp).
package d4;

public final class f_2 {
    public static final f_2 h = new f_2(320, 50);

    final int width;
    final int height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
