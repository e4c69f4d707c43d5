/*
 * Shows one sample text per font, with each cell's typeface loaded from an asset path in the
 * array. Tapping a cell reports its index to the TextFontListener, which resolves the font by the
 * same array order.
 */
package elvavex.video.filmmaker.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elvavex.video.filmmaker.R;

public class TextFontAdapter extends RecyclerView.Adapter {


    TextFontListener listener;
    /**
     * Paths are relative to the app's assets folder, as Typeface.createFromAsset expects; for
     * example, a file under assets/fonts is given as "fonts/" followed by its file name.
     */
    String[] fontPaths;
    Context context;

    public TextFontAdapter(Context context, TextFontListener listener, String[] fontPaths) {
        this.context = context;
        this.listener = listener;
        this.fontPaths = fontPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TextFontViewHolder) holder, position);
    }

    public TextFontViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textfont_items, parent, false);
        return new TextFontViewHolder(view);
    }

    public void bindHolder(final TextFontViewHolder holder, final int position) {

        // A new Typeface is created from the asset on every bind, including rebinds of recycled
        // cells while scrolling. Only the typeface is set here, so the sample text comes from the
        // layout.
        holder.text.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFontSelected(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return fontPaths.length;
    }

    /**
     * position indexes fontPaths, matching the cell that was tapped.
     */
    public interface TextFontListener {
        void onFontSelected(int position);
    }

    public class TextFontViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public TextFontViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_textfontitem);
        }

    }
}
