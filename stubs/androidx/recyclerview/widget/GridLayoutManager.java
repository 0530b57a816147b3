// Stand-in for androidx.recyclerview.widget.GridLayoutManager with its R8-reduced no-arg ctor (the app's
// span count 3 was inlined into it): RecyclerView lays items out in rows of 3 equal cells. K = the span
// size lookup (SpanSizeLookup, R8 name c_2), whose c() is called before each layout pass.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    public c_2 K;
    private final int spanCount;

    public GridLayoutManager() {
        super(VERTICAL);
        spanCount = 3;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    void beforeLayout() {
        if (K != null) K.c();
    }

    public abstract static class c_2 {
        public c_2() {
        }

        public void c() {
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
