/*
 * Shows a list of apps, each row with a name and an icon loaded by Glide, and opens the app's link
 * when its card is tapped. The RecyclerView callbacks forward to createHolder and bindHolder. Each
 * holder wires its click once, when it is created, and looks up its item only at tap time. The
 * list passed in is kept by reference rather than copied, so the caller's later changes to it show
 * here once the adapter is notified.
 */
package elvavex.video.filmmaker.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.model.AppInfo;

public class AppListAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<AppInfo> items = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Holds the most recently inflated row; createHolder overwrites it on every call before
     * wrapping it in a holder.
     */
    View currentView;
    /**
     * Layout mode fixed by the caller: 0 picks the splash row layout, while 1 and 2 both pick the
     * same list-item layout.
     */
    int viewType;

    public AppListAdapter(Context context, ArrayList<AppInfo> items, int viewType) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppViewHolder) holder, position);
    }

    // The layout depends on the mode given to the constructor, not on the item's view type
    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        if (this.viewType == 0) {
            currentView = inflater.inflate(R.layout.list_apps_splash, parent, false);
        } else if (this.viewType == 1) {
            currentView = inflater.inflate(R.layout.adview_listitem, parent, false);
        } else if (this.viewType == 2) {
            currentView = inflater.inflate(R.layout.adview_listitem, parent, false);
        }
        return new AppViewHolder(currentView);
    }

    public void bindHolder(AppViewHolder holder, int position) {
        holder.title.setText(items.get(position).getAppName());

        // The launcher icon is shown until the icon link has loaded; the loaded image is then
        // center-cropped and cross-faded into the logo view.
        Glide.with(context)
                .load(items.get(position).getIconLink())
                .centerCrop()
                .crossFade()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.logo);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class AppViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView logo;
        CardView cardView;

        public AppViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtName);
            logo = view.findViewById(R.id.imgLogo);
            cardView = view.findViewById(R.id.card_view);


            // The item is found through getAdapterPosition when the card is tapped, not through
            // the position it was bound with, so the link follows the row's current place in the
            // list.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW hands the parsed link to whichever app can handle it; if none
                    // can, startActivity throws ActivityNotFoundException and a long toast is
                    // shown instead.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(getAdapterPosition()).getAppLink())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }


}
