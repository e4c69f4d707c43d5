/*
 * Shows photo thumbnails as square cells, each a third of the screen width, and hands the tapped
 * PhotoInfo to an optional PhotoSelectListener. Cell sizes are computed once in the constructor
 * and applied only when a cell is inflated. Recycled cells keep those sizes through the
 * PhotoViewHolder in the view tag. The context must be an Activity, since it is cast to get
 * display metrics and the inflater.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.helperclass.photopicker.callback.PhotoSelectListener;
import elvavex.video.filmmaker.helperclass.photopicker.model.PhotoInfo;

public class PhotoAdapter extends ArrayAdapter<PhotoInfo> {
	Context context;
	ArrayList<PhotoInfo> items = new ArrayList<PhotoInfo>();
	int layoutId;
	PhotoSelectListener listener;
	int imageSize = 0;

	public PhotoAdapter(Context context, int layoutResourceId, ArrayList<PhotoInfo> items) {
		super(context, layoutResourceId, items);
		this.layoutId = layoutResourceId;
		this.context = context;
		this.items = items;
		DisplayMetrics dm = getDisplayMetrics((Activity) context);
		// On a 1080 px wide screen each cell is 360 px square, and integer division drops any
		// remainder.
		imageSize = dm.widthPixels / 3;
	}

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public void setListener(PhotoSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		PhotoViewHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);

			holder = new PhotoViewHolder();
			holder.imageView = row.findViewById(R.id.imageItem);
			holder.clickView = row.findViewById(R.id.click);
			holder.rootLayout = row.findViewById(R.id.layoutRoot);
			holder.rootLayout.getLayoutParams().height = imageSize;
			holder.imageView.getLayoutParams().width = imageSize;
			holder.imageView.getLayoutParams().height = imageSize;
			holder.clickView.getLayoutParams().width = imageSize;
			holder.clickView.getLayoutParams().height = imageSize;

			row.setTag(holder);
		} else {
			holder = (PhotoViewHolder) row.getTag();
		}

		final PhotoInfo photo = items.get(position);

		// Glide loads the thumbnail value directly, center-cropped to fill the square, with a
		// default icon while it loads.
		Glide.with(context).load(photo.getThumbnail()).centerCrop().placeholder(R.drawable.piclist_icon_default).into(holder.imageView);

		// The handler is replaced on every bind and captures this position's photo, so a recycled
		// cell reports the item it now shows. Clicks are dropped while no listener is set.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPhotoSelected(photo);
				}
			}
		});

		return row;
	}

	static class PhotoViewHolder {
		ImageView imageView;
		ImageView clickView;
		RelativeLayout rootLayout;
	}
}
