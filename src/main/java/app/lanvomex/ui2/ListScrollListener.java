package app.lanvomex.ui2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The feed list's scroll listener; scrolling needs nothing beyond RecyclerView's own handling.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
}
