// Stand-in for the support library's GridLayoutManager: the span count and orientation that
// RecyclerView lays its items out by.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    /**
     * reverseLayout is ignored, unlike in the library.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }
}
