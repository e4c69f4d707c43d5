/*
 * Reads a MediaItem from the intent, shows its title and starts playing its file path in a
 * VideoView at once; the back button acts as the system Back.
 */
package elvavex.video.filmmaker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.model.MediaItem;

/**
 * Plays the video handed in as "extra.video.entity", with its title and a back button.
 */
public class MyCreationVideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // The extra must be present and be a MediaItem; otherwise the cast or the getTitle call
        // below fails.
        MediaItem video = (MediaItem) getIntent().getSerializableExtra("extra.video.entity");
        ((TextView) findViewById(R.id.tvVideoTitle)).setText(video.getTitle());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(video.getPath());
        videoView.start();
    }
}
