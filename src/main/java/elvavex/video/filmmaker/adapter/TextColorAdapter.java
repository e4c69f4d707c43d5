/*
 * Shows a palette of color swatches, each cell's background parsed from a color string in the
 * array, and reports the tapped swatch's index to the TextColorListener. The receiver gets only
 * the index, so it must look the color up in the same array order.
 */
package elvavex.video.filmmaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import elvavex.video.filmmaker.R;

public class TextColorAdapter extends RecyclerView.Adapter {


    TextColorListener listener;
    String[] colors;
    Context context;

    public TextColorAdapter(Context context, TextColorListener listener, String[] colors) {
        this.context = context;
        this.listener = listener;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TextColorViewHolder) holder, position);
    }

    public TextColorViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textcolors_items, parent, false);
        return new TextColorViewHolder(view);
    }

    public void bindHolder(final TextColorViewHolder holder, final int position) {

        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color; any other string throws
        // IllegalArgumentException while the cell is being bound.
        holder.image.setBackgroundColor(Color.parseColor(colors[position]));

        // A fresh listener replaces the previous one on each bind, so a recycled cell reports the
        // position it was last bound to.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onColorSelected(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    /**
     * position is an index into the colors array given to the constructor.
     */
    public interface TextColorListener {
        void onColorSelected(int position);
    }

    public class TextColorViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public TextColorViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_textcolortitem);
        }

    }
}
