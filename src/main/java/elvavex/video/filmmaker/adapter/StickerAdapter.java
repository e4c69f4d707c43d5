/*
 * Shows a list of sticker drawables, where each Integer entry is a resource id set on the cell's
 * image. A tap passes that resource id, not the position, to the StickerListener, so the receiver
 * needs no access to the list.
 */
package elvavex.video.filmmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;

public class StickerAdapter extends RecyclerView.Adapter {

    StickerListener listener;
    ArrayList<Integer> stickers;
    Context context;

    public StickerAdapter(Context context, StickerListener listener, ArrayList<Integer> stickers) {
        this.context = context;
        this.listener = listener;
        this.stickers = stickers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerViewHolder) holder, position);
    }

    public StickerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    public void bindHolder(final StickerViewHolder holder, final int position) {

        // Each entry is unboxed to an int resource id; a null entry would throw
        // NullPointerException here during binding.
        holder.image.setImageResource(stickers.get(position));

        // The id is read from the list again at tap time, using the position captured at bind
        // time, so the list must not change between binds without the adapter being notified.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStickerSelected(stickers.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * value is the sticker's drawable resource id, ready to use directly with setImageResource.
     */
    public interface StickerListener {
        void onStickerSelected(int value);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public StickerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_bgitem);
        }
    }

}
