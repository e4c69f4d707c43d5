/*
 * Builds and runs one FFmpeg command that turns the numbered PNGs in the image input folder into
 * an mp4. It can overlay a chosen frame drawable on every picture and add a picked music track.
 * The frame grid is filled from drawables c1..c24, and the music path comes back from
 * MusicActivity through onActivityResult. createVideo assembles the arguments, and the order of
 * inputs decides the stream numbers. On success the creations screen opens and this one finishes;
 * on failure only a toast appears.
 */
package elvavex.video.filmmaker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.adapter.FrameOverlayAdapter;
import elvavex.video.filmmaker.model.IntHolder;
import elvavex.video.filmmaker.model.Resource;
import elvavex.video.filmmaker.utils.BitmapUtils;
import elvavex.video.filmmaker.utils.FileUtils;
import elvavex.video.filmmaker.helperclass.music.MusicActivity;

/**
 * Makes the video from the photos the editor saved: a frame over every photo and a music track,
 * both optional. Create writes the mp4 into the my-creation folder and opens the list of videos.
 */
public class FrameVideoActivity extends AppCompatActivity implements View.OnClickListener,
        FrameOverlayAdapter.FrameOverlayListener {

    /**
     * Shared with FrameOverlayAdapter for the highlight, where -1 means no frame. onCreate resets
     * it because a static value outlives the previous screen.
     */
    public static int selectedOverlayPosition = -1;
    // Each photo is shown this many seconds.
    static final int SECONDS_PER_PHOTO = 3;
    static final int REQUEST_MUSIC = 101;

    ImageView frameView;
    TextView musicName;
    RecyclerView frameList;
    /**
     * Stays 0 until a frame is picked, and createVideo reads 0 as no frame.
     */
    int frameDrawable;
    /**
     * Stays null until music is picked; while null, createVideo adds no audio input.
     */
    String musicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_video);
        frameView = findViewById(R.id.ivFrame);
        musicName = findViewById(R.id.tvMusicName);
        findViewById(R.id.btnMusic).setOnClickListener(this);
        findViewById(R.id.btnCreate).setOnClickListener(this);

        File first = new File(FileUtils.getImageInputDir(), "1.png");
        if (first.exists()) {
            ((ImageView) findViewById(R.id.ivPreview)).setImageBitmap(BitmapFactory.decodeFile(first.getPath()));
        }

        ArrayList<IntHolder> frames = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            // getIdentifier returns 0 for a name with no drawable, so a missing cN becomes a 0
            // entry.
            frames.add(new IntHolder(getResources().getIdentifier("c" + i, "drawable", getPackageName())));
        }
        selectedOverlayPosition = -1;
        frameList = findViewById(R.id.rvFrames);
        frameList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(new FrameOverlayAdapter(this, this, frames, selectedOverlayPosition));
    }

    @Override
    public void onOverlaySelected(int value, int position) {
        selectedOverlayPosition = position;
        frameDrawable = value;
        frameView.setImageResource(value);
        frameList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnMusic) {
            startActivityForResult(new Intent(this, MusicActivity.class), REQUEST_MUSIC);
        } else {
            createVideo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            Resource audio = (Resource) data.getSerializableExtra("audio_select");
            // The music list keeps the file's path as the label and its name as the url.
            musicPath = audio.getLabel();
            musicName.setText(audio.getUrl());
        }
    }

    private void createVideo() {
        String[] photos = new File(FileUtils.getImageInputDir()).list();
        // Number of files in the folder times 3, e.g. 4 photos give 12 seconds; a missing folder
        // counts as 0 files.
        int seconds = (photos == null ? 0 : photos.length) * SECONDS_PER_PHOTO;
        // -framerate 1/3 makes each numbered image one frame lasting 3 seconds, and -y lets ffmpeg
        // overwrite without asking.
        ArrayList<String> command = new ArrayList<>(Arrays.asList("-y", "-framerate", "1/" + SECONDS_PER_PHOTO,
                "-i", FileUtils.getImageInputDir() + "/%d.png"));
        String filter = "[0:v]scale=640:640,setsar=1";
        if (frameDrawable != 0) {
            String framePath = FileUtils.getImageFrameDir() + "/frame.png";
            try {
                // The drawable is written to a file because ffmpeg takes its inputs as paths.
                BitmapUtils.saveAsPng(BitmapFactory.decodeResource(getResources(), frameDrawable), framePath);
            } catch (IOException e) {
                Toast.makeText(this, "Video creation failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // -loop 1 repeats the single frame image endlessly; overlay=shortest=1 then ends the
            // output when the photo stream ends.
            command.addAll(Arrays.asList("-loop", "1", "-i", framePath));
            filter += "[p];[1:v]scale=640:640[f];[p][f]overlay=shortest=1";
        }
        if (musicPath != null) {
            command.addAll(Arrays.asList("-i", musicPath));
        }
        // Without a frame the graph is [0:v]scale=640:640,setsar=1[v]. With one, the scaled frame
        // [f] is drawn over the scaled photo [p], and the result is labelled [v].
        command.addAll(Arrays.asList("-filter_complex", filter + "[v]", "-map", "[v]"));
        if (musicPath != null) {
            // The music is the last input; -t below cuts it to the video's length.
            command.addAll(Arrays.asList("-map", (frameDrawable != 0 ? 2 : 1) + ":a"));
        }
        // -r 25 resamples the one-frame-per-3-seconds input to 25 fps, and yuv420p is the pixel
        // format common players expect. The millisecond stamp gives each file a new name.
        command.addAll(Arrays.asList("-t", String.valueOf(seconds), "-r", "25", "-pix_fmt", "yuv420p",
                FileUtils.getMyCreationDir() + "/video_" + System.currentTimeMillis() + ".mp4"));

        // onSuccess opens the creations list and finishes this screen. onFailure only shows a
        // toast, leaving the picks in place for another try.
        FFmpeg.getInstance(this).execute(command.toArray(new String[0]), new ExecuteBinaryResponseHandler() {
            @Override
            public void onFailure(String message) {
                Toast.makeText(FrameVideoActivity.this, "Video creation failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String message) {
                startActivity(new Intent(FrameVideoActivity.this, MyCreationActivity.class));
                finish();
            }
        });
    }
}
