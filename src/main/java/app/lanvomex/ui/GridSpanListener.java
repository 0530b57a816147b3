/*
 * Subclasses GridLayoutManager.c_2 and overrides c() with an empty body, adding nothing else.
 */
package app.lanvomex.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanListener extends GridLayoutManager.c_2 {
    public GridSpanListener() {
    }

    @Override
    public final void c() {
    }
}
