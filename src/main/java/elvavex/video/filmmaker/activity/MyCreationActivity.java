/*
 * Lists the videos saved in the app's creation folder in a grid, newest first, and opens a tapped
 * one in MyCreationVideoViewActivity. onCreate starts a worker thread that builds videoList from
 * the folder's files and their durations. The thread then posts message 100 to the handler, which
 * builds the grid on the main thread. A native ad is requested only when the network is available
 * and is added to the llAdView layout once it loads.
 */
package elvavex.video.filmmaker.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import java.io.File;
import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.adapter.VideoListAdapter;
import elvavex.video.filmmaker.utils.AppConfig;
import elvavex.video.filmmaker.model.MediaItem;
import elvavex.video.filmmaker.utils.FileUtils;
import elvavex.video.filmmaker.utils.Logger;
import elvavex.video.filmmaker.utils.TimeUtils;

public class MyCreationActivity extends AppCompatActivity {
    VideoListAdapter adapter;
    ArrayList<MediaItem> videoList;
    GridView gridView;
    ImageView backButton;
    private NativeAdsManager nativeAd;
    private NativeAdScrollView adView;
    /**
     * Created on the main thread without an explicit looper, so its messages run there, which lets
     * the worker thread hand off view work safely. Only code 100 acts; 101 falls to the default
     * branch and leaves the grid without an adapter.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    setupGrid();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // Started before gridView is looked up. This works because the handler cannot process
        // message 100 until onCreate returns on the main thread, and by then gridView is set.
        loadVideos();
        backButton = findViewById(R.id.back);
        gridView = findViewById(R.id.gv_my_video);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        boolean isNetworkAvailable = AppConfig.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            // The last argument asks the manager for a single ad, using the placement ID in the
            // native_fb string.
            this.nativeAd = new NativeAdsManager(this, getString(R.string.native_fb), 1);
            this.nativeAd.setListener(new NativeAdsManager.Listener() {
                // Load failures are ignored, so no ad view is added and llAdView stays as laid
                // out.
                @Override
                public void onAdError(AdError adError) {
                }

                @Override
                public void onAdsLoaded() {
                    // The scroll view is built only after the manager reports loaded ads, then
                    // attached to the llAdView container.
                    MyCreationActivity.this.adView = new NativeAdScrollView(MyCreationActivity.this, MyCreationActivity.this.nativeAd, NativeAdView.Type.HEIGHT_120);
                    ((LinearLayout) MyCreationActivity.this.findViewById(R.id.llAdView)).addView(MyCreationActivity.this.adView);
                }
            });
            this.nativeAd.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
    }

    // Reads the saved videos in the background; message 100 shows them, 101 means nothing to show.
    private void loadVideos() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File creationDir = new File(FileUtils.getMyCreationDir());
                    if (creationDir.isDirectory()) {
                        videoList = new ArrayList<>();
                        // list() may return null. The NullPointerException from names.length is
                        // caught below and reported as 101.
                        String[] names = creationDir.list();
                        // The index is the file's position in list(), so files skipped by the
                        // inner catch leave gaps in the stored indices.
                        for (int i = 0; i < names.length; i++) {
                            try {
                                File file = new File(creationDir, names[i]);
                                MediaItem videoEntity = new MediaItem();
                                videoEntity.setIndex(i);
                                // The file's modification time serves as the start value that the
                                // sort below orders by.
                                videoEntity.setStartMs(file.lastModified());
                                Logger.logDebugTagged("tag", "Create time: " + videoEntity.getStartMs());
                                videoEntity.setPath(file.getAbsolutePath());
                                videoEntity.setTitle(file.getName());
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(MyCreationActivity.this, Uri.fromFile(file));
                                // The duration comes back as a millisecond string. For a file with
                                // no duration, such as a non-video file, the value is null and
                                // parseLong throws. The inner catch then drops only that file.
                                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                retriever.release();
                                Logger.logDebugTagged("tag", "Duration time: " + duration);
                                videoEntity.setEndMs(Long.parseLong(duration));
                                videoList.add(videoEntity);
                            } catch (Exception e) {
                            }
                        }
                        // Newest first: files modified at 2000 and 1000 end up in that order, so
                        // grid position 0 is the latest creation.
                        TimeUtils.sortByStartDescending(videoList);
                        // Sent even when no file survived, in which case the grid gets an empty
                        // adapter.
                        handler.sendEmptyMessage(100);
                    } else {
                        handler.sendEmptyMessage(101);
                    }
                } catch (Exception e) {
                    Logger.logError("tag", e.getMessage());
                    handler.sendEmptyMessage(101);
                }
            }
        }).start();
    }

    private void setupGrid() {
        // The adapter is built from the application context over the same list object the click
        // handler reads.
        adapter = new VideoListAdapter(getApplicationContext(), R.layout.video_item, videoList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCreationActivity.this, MyCreationVideoViewActivity.class);
                // The position indexes videoList directly, so the adapter must keep the list in
                // the same order. MediaItem is Serializable, so it can be put in the Intent.
                intent.putExtra("extra.video.entity", videoList.get(position));
                startActivity(intent);
            }
        });
    }
}
