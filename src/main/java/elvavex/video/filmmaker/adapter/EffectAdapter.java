/*
 * Shows a strip of effect previews. Every cell starts from the same thumbnail drawable, and
 * positions 0 to 22 each get their own EffectFilters call on it, so each cell shows how one effect
 * looks. The string array sets only the item count and the names that get logged. Tapping a cell
 * reports its index to the EffectSelectListener, which has to map that index back to an effect.
 * The RecyclerView's create and bind callbacks forward to createHolder and bindHolder.
 */
package elvavex.video.filmmaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.helperclass.EffectFilters;

public class EffectAdapter extends RecyclerView.Adapter {


    /**
     * Receives taps as bare adapter positions, so its idea of which index means which effect must
     * follow the order of the applyEffect calls in bindHolder.
     */
    EffectSelectListener listener;
    /**
     * Only its length and, for positions 1 to 22, its entries for logging are read. With more than
     * 23 entries, the extra cells keep the plain thumbnail. With fewer, the higher branches are
     * never reached.
     */
    String[] items;
    Context context;

    public EffectAdapter(Context context, EffectSelectListener listener, String[] items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EffectViewHolder) holder, position);
    }

    public EffectViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_items, parent, false);
        return new EffectViewHolder(view);
    }

    public void bindHolder(final EffectViewHolder holder, final int position) {

        // Every bind starts from the same base drawable, so a recycled holder shows the base
        // thumbnail before this position's effect is applied to it.
        holder.image.setImageResource(R.drawable.effectthumb);

        // Each position previews its own effect on the thumbnail
        if (position == 0) {
            // Position 0 logs its index under the "event" tag, while every other branch logs the
            // item's name under "log".
            Log.e("event", "" + position);
            EffectFilters.applyEffect0(holder.image);
        } else if (position == 1) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect1(holder.image);
        } else if (position == 2) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect2(holder.image);
        } else if (position == 3) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect3(holder.image);
        } else if (position == 4) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect4(holder.image);
        } else if (position == 5) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect5(holder.image);
        } else if (position == 6) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect6(holder.image);
        } else if (position == 7) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect7(holder.image);
        } else if (position == 8) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect8(holder.image);
        } else if (position == 9) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect9(holder.image);
        } else if (position == 10) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect10(holder.image);
        } else if (position == 11) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect11(holder.image);
        } else if (position == 12) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect12(holder.image);
        } else if (position == 13) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect13(holder.image);
        } else if (position == 14) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect14(holder.image);
        } else if (position == 15) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect15(holder.image);
        } else if (position == 16) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect16(holder.image);
        } else if (position == 17) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect17(holder.image);
        } else if (position == 18) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect18(holder.image);
        } else if (position == 19) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect19(holder.image);
        } else if (position == 20) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect20(holder.image);
        } else if (position == 21) {
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect21(holder.image);
        } else if (position == 22) {
            // Index 22 is the last one with an effect; any later position falls through with no
            // filter call and no log entry.
            Log.e("log", "" + items[position]);
            EffectFilters.applyEffect22(holder.image);
        }

        // Each bind sets a new listener, replacing the one from the holder's previous position;
        // the position it reports is the one this bind received.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEffectSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Implemented by the object passed to the constructor; onEffectSelected gets the tapped cell's
     * index, from 0 to items.length - 1.
     */
    public interface EffectSelectListener {
        void onEffectSelected(int position);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public EffectViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_effectitem);
        }

    }
}
