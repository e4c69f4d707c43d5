// Stand-in for the support library's RecyclerView: binds every item of its adapter into a grid
// laid out as its GridLayoutManager says (no recycling), scrolling along the manager's orientation.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        fill();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    void fill() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.orientation == LayoutManager.HORIZONTAL;
        GridLayout grid = new GridLayout(getContext());
        if (horizontal) {
            grid.setOrientation(GridLayout.VERTICAL);
            grid.setRowCount(layoutManager.spanCount);
        } else {
            grid.setColumnCount(layoutManager.spanCount);
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // viewType is always 0 and every item gets a new holder, because this adapter has no
            // getItemViewType and nothing is recycled, unlike the library.
            ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(holder.itemView.getLayoutParams());
            if (!horizontal) {
                // Columns share the width equally, as the grid's spans do.
                params.width = 0;
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            }
            grid.addView(holder.itemView, params);
        }
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scroller.addView(grid, new LayoutParams(horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract static class LayoutManager {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        int spanCount = 1;
        int orientation = VERTICAL;
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        /**
         * Rebuilds every item view at once, where the library rebinds on its next layout pass.
         */
        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
