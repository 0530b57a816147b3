// Stand-in for androidx.recyclerview.widget.LinearLayoutManager with its R8-reduced ctor (orientation only;
// 1 = vertical, 0 = horizontal): RecyclerView stacks one item view per position.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation) {
        super(orientation);
    }
}
