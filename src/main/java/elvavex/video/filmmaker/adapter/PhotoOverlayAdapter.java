/*
 * Shows overlay drawables for the photo editing screen and highlights the overlay that
 * PhotoEditingActivity has selected. Each IntBox's value serves as a drawable resource id. At bind
 * time, the highlight is decided by the activity's static selectedOverlayPosition. A tap reports
 * the resource id and the position to the PhotoOverlayListener and marks the tapped cell at once.
 */
package elvavex.video.filmmaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.activity.PhotoEditingActivity;
import elvavex.video.filmmaker.model.IntBox;

public class PhotoOverlayAdapter extends RecyclerView.Adapter {


    PhotoOverlayListener listener;
    ArrayList<IntBox> overlays;
    Context context;

    /**
     * Parsed by Color.parseColor as #RRGGBB and #AARRGGBB; the second has zero alpha, so
     * unselected cells have a fully transparent background.
     */
    String selectedColor = "#FFFFFF";
    String transparentColor = "#00000000";

    int selectedPosition;

    public PhotoOverlayAdapter(Context context, PhotoOverlayListener listener, ArrayList<IntBox> overlays, int selectedPosition) {
        this.context = context;
        this.listener = listener;
        this.overlays = overlays;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PhotoOverlayViewHolder) holder, position);
    }

    public PhotoOverlayViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overlay_items, parent, false);
        return new PhotoOverlayViewHolder(view);
    }

    public void bindHolder(final PhotoOverlayViewHolder holder, final int position) {

        // The IntBox value is passed to setImageResource, so every entry must hold a drawable
        // resource id.
        holder.image.setImageResource(overlays.get(position).getValue());

        // highlight the overlay currently selected in the activity
        if (position == PhotoEditingActivity.selectedOverlayPosition) {
            holder.background.setBackgroundColor(Color.parseColor(selectedColor));
        } else {
            holder.background.setBackgroundColor(Color.parseColor(transparentColor));
        }

        // The tapped cell is painted white right away. Any previously highlighted cell keeps its
        // color until it is bound again against the activity's static position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOverlaySelected(overlays.get(position).getValue(), position);

                holder.background.setBackgroundColor(Color.parseColor(selectedColor));
            }
        });
    }

    @Override
    public int getItemCount() {
        return overlays.size();
    }

    /**
     * value carries the overlay's drawable resource id, and position its index in the list.
     */
    public interface PhotoOverlayListener {
        void onOverlaySelected(int value, int position);
    }

    public class PhotoOverlayViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout background;

        public PhotoOverlayViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_bgitem);
            background = view.findViewById(R.id.ll_itembg);
        }
    }
}
