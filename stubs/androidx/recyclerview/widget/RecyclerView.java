// Stand-in for androidx.recyclerview.widget.RecyclerView: a ScrollView holding one LinearLayout into which
// every adapter position gets its own bound ViewHolder (no recycling), stacked by a LinearLayoutManager or
// in rows by a GridLayoutManager. R8 names: Adapter.a = the observable (b() = notifyChanged),
// ViewHolder.c = position, ViewHolder.g = pre-layout position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout content;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private OnScrollListener scrollListener;
    private boolean fixedSize;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        fixedSize = hasFixedSize;
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        arrange();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.a.observers.remove(this);
        for (ViewHolder holder : holders) holder.unbind();
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) adapter.a.observers.add(this);
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrolled(this, l - oldl, t - oldt);
    }

    // Re-binds every position, keeping a holder whose view type still matches.
    @SuppressWarnings("unchecked")
    void dataChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) holder.unbind();
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (i < holders.size()) holders.set(i, holder);
                else holders.add(holder);
            }
            holder.c = i;
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) holders.remove(holders.size() - 1).unbind();
        arrange();
    }

    // Drops the holder of a removed position; later holders move up without being re-bound.
    void itemRemoved(int position) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (position < 0 || position >= holders.size() || holders.size() != count + 1) {
            dataChanged();
            return;
        }
        holders.remove(position).unbind();
        for (int i = position; i < holders.size(); i++) holders.get(i).c = i;
        arrange();
    }

    private void arrange() {
        content.removeAllViews();
        if (layoutManager == null) return;
        content.setOrientation(layoutManager.orientation == LinearLayoutManager.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int span = layoutManager.spanCount();
        layoutManager.beforeLayout();
        LinearLayout row = null;
        for (int i = 0; i < holders.size(); i++) {
            View item = holders.get(i).itemView;
            ViewParent parent = item.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(item);
            LinearLayout.LayoutParams params = paramsFor(item);
            if (span <= 1) {
                content.addView(item, params);
                continue;
            }
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(span);
                content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            params.width = 0;
            params.weight = 1;
            row.addView(item, params);
        }
        if (!fixedSize) requestLayout();
    }

    private static LinearLayout.LayoutParams paramsFor(View item) {
        ViewGroup.LayoutParams source = item.getLayoutParams();
        if (source == null) return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params = source instanceof MarginLayoutParams
                ? new LinearLayout.LayoutParams((MarginLayoutParams) source)
                : new LinearLayout.LayoutParams(source);
        params.width = source.width;
        params.height = source.height;
        return params;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            a.b();
        }

        public final void notifyItemRemoved(int position) {
            for (RecyclerView view : new ArrayList<>(a.observers)) view.itemRemoved(position);
        }
    }

    public static final class AdapterDataObservable {
        final List<RecyclerView> observers = new ArrayList<>();

        public void b() {
            for (RecyclerView view : new ArrayList<>(observers)) view.dataChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int c = -1;
        public int g = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        void unbind() {
            c = -1;
            g = -1;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        final int orientation;

        LayoutManager(int orientation) {
            this.orientation = orientation;
        }

        int spanCount() {
            return 1;
        }

        void beforeLayout() {
        }
    }
}
