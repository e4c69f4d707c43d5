/*
 * Binds album entries to rows that show a name, a path and a thumbnail loaded by Glide, sized from
 * the screen width. A tapped row's position goes to an optional PositionListener. Sizes are
 * computed once in the constructor and applied only when a row is inflated, because recycled rows
 * keep them. The context must be an Activity, since both the constructor and getView cast it.
 */
package elvavex.video.filmmaker.helperclass.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.helperclass.photopicker.callback.PositionListener;
import elvavex.video.filmmaker.helperclass.photopicker.model.PhotoInfo;

public class AlbumAdapter extends ArrayAdapter<PhotoInfo> {
	Context context;
	ArrayList<PhotoInfo> albums = new ArrayList<PhotoInfo>();
	int layoutId;
	PositionListener listener;
	int imageSize = 0;
	int iconSize = 0;

	public AlbumAdapter(Context context, int layoutResourceId, ArrayList<PhotoInfo> albums) {
		super(context, layoutResourceId, albums);
		this.layoutId = layoutResourceId;
		this.context = context;
		this.albums = albums;
		DisplayMetrics dm = getDisplayMetrics((Activity) context);
		// Row height and thumbnail side are a sixth of the screen width, and the arrow is a
		// quarter of that. On a 1080 px wide screen that gives 180 px and 45 px, using integer
		// division.
		imageSize = dm.widthPixels / 6;
		iconSize = imageSize / 4;
	}

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * Clicks are ignored until a listener is set.
	 */
	public void setListener(PositionListener listener) {
		this.listener = listener;
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		AlbumViewHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);

			holder = new AlbumViewHolder();
			holder.nameView = row.findViewById(R.id.name_album);
			holder.pathView = row.findViewById(R.id.path_album);
			holder.iconView = row.findViewById(R.id.icon_album);
			holder.arrowView = row.findViewById(R.id.iconNext);
			holder.rootLayout = row.findViewById(R.id.layoutRoot);

			holder.rootLayout.getLayoutParams().height = imageSize;
			holder.iconView.getLayoutParams().width = imageSize;
			holder.iconView.getLayoutParams().height = imageSize;
			holder.arrowView.getLayoutParams().width = iconSize;
			holder.arrowView.getLayoutParams().height = iconSize;

			row.setTag(holder);
		} else {
			holder = (AlbumViewHolder) row.getTag();
		}

		PhotoInfo album = albums.get(position);

		holder.nameView.setText(album.getName());
		holder.pathView.setText(album.getPath());

		// The thumbnail path is loaded as a local file, with a default icon shown while it loads.
		Glide.with(context).load(new File(album.getThumbnail())).placeholder(R.drawable.piclist_icon_default).into(holder.iconView);

		// A new click handler is set on every bind, so a recycled row reports its current position
		// and not the one it was built for.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPositionChanged(position);
				}
			}
		});


		return row;
	}

	static class AlbumViewHolder {
		TextView nameView;
		TextView pathView;
		ImageView iconView;
		ImageView arrowView;
		RelativeLayout rootLayout;
	}
}
