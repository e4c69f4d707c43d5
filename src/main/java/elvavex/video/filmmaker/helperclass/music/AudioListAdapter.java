/*
 * Shows audio tracks as rows, lets each row preview its track through App, and hands a chosen
 * track to an AudioSelectListener. Each Resource's selected flag is the shared state: getView
 * reads it to pick the row's icon, background and play-button handler, and every start or stop
 * flips it and calls notifyDataSetChanged so the rows are bound again. Rows are recycled through
 * AudioViewHolder, whose track field lets late progress callbacks see that a row now shows another
 * track.
 */
package elvavex.video.filmmaker.helperclass.music;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.model.Resource;
import elvavex.video.filmmaker.utils.Logger;
import elvavex.video.filmmaker.system.App;

public class AudioListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Resource> tracks;
    private LayoutInflater inflater;
    private App app;
    private AudioSelectListener listener = null;

    public AudioListAdapter(Context context, ArrayList<Resource> tracks, App app, AudioSelectListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tracks = tracks;
        this.app = app;
        this.listener = listener;
    }


    // Formats a playback position in milliseconds as m:ss
    public static String formatDuration(long milliseconds) {
        // Seconds wrap at 60 and minutes wrap at 60 too, so hours are dropped. For example, 75000
        // ms is 15 s and 1 min, shown as "1:15"; 5000 ms gives "0:05"; 3600000 ms gives "0:00".
        long seconds = milliseconds / 1000 % 60;
        long minutes = milliseconds / 60000 % 60;

        return (minutes == 0 ? "0" : minutes < 10 ? String.valueOf("" + minutes) : String.valueOf(minutes)) + ":" +
                (seconds == 00 ? "00" : seconds < 10 ? String.valueOf("0" + seconds) : String.valueOf(seconds));
    }

    // Makes the play button start this track and show its progress
    private void startPlayback(final AudioViewHolder holder, final Resource track) {
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback of the track named by its label, and the callbacks below keep
                // the row in step with the player.
                app.play(track.getLabel(), new PlaybackListener() {
                    @Override
                    public void onPlaybackFinished() {
                        // When the track ends, clearing the flag and rebinding gives the row the
                        // play icon and start handler again.
                        track.setSelected(false);
                        notifyDataSetChanged();
                        holder.durationView.setText("");
                    }

                    @Override
                    public void onProgressChanged(final long milliseconds) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row may have been recycled for another track meanwhile.
                                if (holder.track == track) {
                                    holder.durationView.setText(formatDuration(milliseconds));
                                }
                            }
                        });
                    }
                });
                // Marking the track selected and rebinding swaps this row to the pause icon and
                // the stop handler.
                track.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    // Makes the play button stop the currently playing track
    private void stopPlayback(final AudioViewHolder holder, final Resource track) {
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.durationView.setText("");
                // Stops the player, then clears the flag and rebinds so the row returns to the
                // play icon and start handler.
                app.releasePlayer();
                track.setSelected(false);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the track.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AudioViewHolder holder;
        // A new row is inflated only when there is no view to recycle, and its holder is kept in
        // the view tag for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_audio, parent, false);
            holder = new AudioViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AudioViewHolder) convertView.getTag();
        }

        final Resource track = tracks.get(position);
        // Recording the row's current track lets progress callbacks for an earlier track skip this
        // recycled row.
        holder.track = track;

        holder.durationView.setText("");
        holder.titleView.setText(track.getUrl());
        // Numbers rows from one, so position 0 shows "1 .".
        holder.idView.setText((position + 1) + " .");

        // A selected track gets the pause icon and the stop action, and any other track gets the
        // play icon and the start action.
        if (track.getSelected()) {
            holder.playButton.setImageResource(R.drawable.ic_audio_pause);
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.collage_purple));
            stopPlayback(holder, track);
        } else {
            holder.playButton.setImageResource(R.drawable.ic_audio_play);
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.white));
            startPlayback(holder, track);
        }

        // Choosing a track stops any preview and clears its flag before passing the track on. The
        // listener is called without a null check, so one must be supplied.
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logDebug("Click audio");
                app.releasePlayer();
                track.setSelected(false);
                listener.onAudioSelected(track);
            }
        });
        return convertView;
    }

    public interface AudioSelectListener {
        public void onAudioSelected(Resource audio);
    }

    /**
     * Caches a row's views so binding skips repeated lookups. The track field is the Resource the
     * row was last bound to.
     */
    public class AudioViewHolder {
        TextView titleView;
        TextView idView;
        ImageView playButton;
        TextView durationView;
        ImageView backgroundView;
        LinearLayout selectView;
        Resource track;

        public AudioViewHolder(View view) {
            titleView = view.findViewById(R.id.tv_item_audio_title);
            idView = view.findViewById(R.id.tv_item_audio_id);
            playButton = view.findViewById(R.id.iv_item_audio_play);
            durationView = view.findViewById(R.id.iv_item_audio_duration);
            backgroundView = view.findViewById(R.id.iv_item_audio_background);
            selectView = view.findViewById(R.id.ll_item_audio_select);
        }
    }
}
