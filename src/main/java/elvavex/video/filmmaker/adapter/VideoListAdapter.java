/*
 * Backs an AdapterView list of media items, showing each item's cover loaded by Glide from its
 * path, its title and a formatted duration. Rows are inflated once, and each row's VideoViewHolder
 * is stored as the view's tag. Recycled rows then take the holder from the tag instead of looking
 * up their child views again.
 */
package elvavex.video.filmmaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.model.MediaItem;
import elvavex.video.filmmaker.utils.TimeUtils;

public class VideoListAdapter extends ArrayAdapter<MediaItem> {

    final LayoutInflater inflater;
    final Context context;
    final int layoutResId;

    public VideoListAdapter(Context context, int layoutResId, List<MediaItem> list) {
        super(context, layoutResId, list);
        this.context = context;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MediaItem item = getItem(position);

        VideoViewHolder videoViewHolder;

        if (convertView == null) {

            // Inflating with a null parent means layout parameters on the row's XML root are not
            // resolved against the list.
            convertView = inflater.inflate(layoutResId, null);

            videoViewHolder = new VideoViewHolder(convertView);

            convertView.setTag(videoViewHolder);

        } else {
            // The tag is always a VideoViewHolder, because only the branch above creates rows and
            // it sets the tag on each one.
            videoViewHolder = (VideoViewHolder) convertView.getTag();
        }

        Glide.with(context).load(item.getPath()).into(videoViewHolder.cover);

        videoViewHolder.name.setText(item.getTitle());
        // The item's end time in milliseconds is what gets formatted and shown as the duration.
        videoViewHolder.duration.setText(TimeUtils.formatDuration(item.getEndMs()));

        return convertView;
    }

    class VideoViewHolder {

        ImageView cover;
        TextView name, duration;

        public VideoViewHolder(View view) {
            cover = view.findViewById(R.id.iv_item_my_video_cover);
            name = view.findViewById(R.id.tv_item_my_video_name);
            duration = view.findViewById(R.id.tv_item_my_video_duration);
        }
    }
}
