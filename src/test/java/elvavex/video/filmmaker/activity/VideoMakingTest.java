/*
 * Tests making and viewing videos. MusicActivity lists music in external storage, plays and stops
 * a track in its row and returns the chosen one. FrameVideoActivity turns the numbered frames in
 * the image input folder, an overlay and the chosen music into a video in the my-creation folder.
 * MyCreationActivity lists those videos newest first with durations and covers and opens the
 * player. Media is made with the machine's ffmpeg and checked with ffprobe, so both must be on the
 * path. Device.registerDurations runs after media is written and before a screen reads durations.
 */
package elvavex.video.filmmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import device.Device;
import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.utils.FileUtils;
import elvavex.video.filmmaker.helperclass.music.MusicActivity;

public class VideoMakingTest extends AppTest {

    private static String probe(File file) throws Exception {
        // Prints each stream's codec type and then the container duration, one value per line with
        // no headers, for example video, audio, then the seconds.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
                "-of", "csv=p=0", file.getPath()).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
            for (String line; (line = lines.readLine()) != null; ) {
                // Lines are joined with single spaces, so callers split on a space to get the
                // stream types followed by the duration.
                out.append(line.trim()).append(' ');
            }
        }
        return out.toString().trim();
    }

    private MusicActivity musicList() throws Exception {
        // A 440 Hz sine lasting 75 seconds, so its row shows 1:15.
        media("Music/tone.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=75");
        Device.registerDurations(app);
        return start(MusicActivity.class, null);
    }

    private static android.view.View row(MusicActivity music, int position) {
        ListView list = music.findViewById(R.id.PhoneMusicList);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theMusicListPlaysAndStopsATrackAndReturnsThePickedOne() throws Exception {
        MusicActivity music = musicList();
        android.view.View row = row(music, 0);
        assertEquals("tone.mp3", ((TextView) row.findViewById(R.id.tv_item_audio_title)).getText().toString());
        // Played, stopped and played again, round after round, the track still plays to its end.
        for (int round = 0; round < 30; round++) {
            // The first tap plays the track, and the duration text fills in once playback has
            // started.
            row = row(music, 0);
            row.findViewById(R.id.iv_item_audio_play).performClick();
            TextView duration = row.findViewById(R.id.iv_item_audio_duration);
            run(() -> duration.getText().length() > 0);
            assertEquals("1:15", duration.getText().toString());

            row = row(music, 0);
            row.findViewById(R.id.iv_item_audio_play).performClick();
            // The second tap stops the track and clears the text at once, with no wait.
            assertEquals("", ((TextView) row.findViewById(R.id.iv_item_audio_duration)).getText().toString());

            row = row(music, 0);
            row.findViewById(R.id.iv_item_audio_play).performClick();
            TextView again = row.findViewById(R.id.iv_item_audio_duration);
            run(() -> again.getText().length() > 0);
            // Advancing the main looper 76 seconds passes the end of the 75-second track, after
            // which the row shows the play icon and empty text again.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(76));
            row = row(music, 0);
            assertEquals(R.drawable.ic_audio_play, shadowOf(((ImageView) row.findViewById(R.id.iv_item_audio_play)).getDrawable()).getCreatedFromResId());
            assertEquals("", again.getText().toString());
        }

        // Tapping the row's select area finishes the screen with the track as a Resource under
        // audio_select.
        row.findViewById(R.id.ll_item_audio_select).performClick();
        assertTrue(music.isFinishing());
        elvavex.video.filmmaker.model.Resource picked = (elvavex.video.filmmaker.model.Resource) shadowOf(music).getResultIntent().getSerializableExtra("audio_select");
        assertTrue(picked.getLabel().endsWith("Music/tone.mp3"));
    }

    @Test
    public void aRowRecycledWhileItsTrackStartsShowsNoProgressOfThatTrack() throws Exception {
        media("Music/voice.mp3", "-f", "lavfi", "-i", "sine=frequency=220:duration=5");
        MusicActivity music = musicList();
        ListView list = music.findViewById(R.id.PhoneMusicList);
        android.view.View row = row(music, 0);
        row.findViewById(R.id.iv_item_audio_play).performClick();
        // Reuses the same row view for position 1 right after tapping play on position 0, as a
        // scrolling list would.
        list.getAdapter().getView(1, row, list);
        settle();
        assertEquals("voice.mp3", ((TextView) row.findViewById(R.id.tv_item_audio_title)).getText().toString());
        // After settling, the reused row shows voice.mp3 and no duration, so the progress of
        // tone.mp3 never reaches it.
        assertEquals("", ((TextView) row.findViewById(R.id.iv_item_audio_duration)).getText().toString());
    }

    @Test
    public void createWritesTheVideoWithTheFrameAndTheMusicThenOpensMyCreation() throws Exception {
        FileUtils.createAppDirectories();
        for (int i = 1; i <= 3; i++) {
            // Frames 1.png to 3.png with red at 60, 120 and 180, written where the editor saves
            // its frames.
            new File(photo("FilmMaker/image_input", i + ".png", Color.rgb(60 * i, 40, 40))).getPath();
        }
        FrameVideoActivity maker = start(FrameVideoActivity.class, null);
        maker.frameList.findViewById(R.id.iv_bgitem).performClick();
        // Tapping the first frame option makes it overlay position 0.
        assertEquals(0, FrameVideoActivity.selectedOverlayPosition);

        maker.findViewById(R.id.btnMusic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(maker).getNextStartedActivityForResult();
        MusicActivity music = musicList();
        row(music, 0).findViewById(R.id.ll_item_audio_select).performClick();
        // Hands MusicActivity's result back to the maker, as if that screen had returned to it.
        shadowOf(maker).receiveResult(request.intent, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        assertEquals("tone.mp3", maker.musicName.getText().toString());

        maker.findViewById(R.id.btnCreate).performClick();
        run(maker::isFinishing);
        assertEquals(MyCreationActivity.class.getName(), next(maker).getComponent().getClassName());
        File[] videos = new File(FileUtils.getMyCreationDir()).listFiles();
        assertEquals(1, videos.length);
        String[] probe = probe(videos[0]).split(" ");
        assertEquals(Arrays.asList("video", "audio"), Arrays.asList(probe[0], probe[1]));
        // Three frames must give about nine seconds, within half a second, with one video stream
        // and one audio stream.
        assertEquals(9.0, Double.parseDouble(probe[2]), 0.5);
    }

    @Test
    public void aFailedCommandShowsAToast() throws Exception {
        FileUtils.createAppDirectories();
        FrameVideoActivity maker = start(FrameVideoActivity.class, null);
        // Creating with no frames put in the input folder makes the command fail, and a toast
        // reports it.
        maker.findViewById(R.id.btnCreate).performClick();
        run(() -> "Video creation failed".equals(toast()));
        assertEquals("Video creation failed", toast());
    }

    @Test
    public void myCreationListsTheVideosNewestFirstAndPlaysTheTappedOne() throws Exception {
        FileUtils.createAppDirectories();
        String older = media("FilmMaker/my_creation/older.mp4", "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=65");
        String newer = media("FilmMaker/my_creation/newer.mp4", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=5");
        // The older video gets a modification time far before the newer one's, so the list must
        // put newer.mp4 first.
        new File(older).setLastModified(1000000L);
        Device.registerDurations(app);
        MyCreationActivity list = start(MyCreationActivity.class, null);
        run(() -> list.gridView.getAdapter() != null);
        GridView grid = list.gridView;
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<ImageView> covers = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View row = grid.getAdapter().getView(i, null, grid);
            texts.addAll(texts(row));
            covers.add((ImageView) row.findViewById(R.id.iv_item_my_video_cover));
        }
        // Each row's texts are its name and its duration: 5 seconds shows as 0:05 and 65 seconds
        // as 1:05.
        assertEquals(Arrays.asList("newer.mp4", "0:05", "older.mp4", "1:05"), texts);
        // The covers load later, so the test waits until every row has one.
        assertTrue(run(() -> covers.stream().allMatch(cover -> cover.getDrawable() != null)));
        int[] colours = new int[2];
        for (int i = 0; i < 2; i++) {
            Bitmap cover = ((BitmapDrawable) covers.get(i).getDrawable()).getBitmap();
            colours[i] = cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2);
        }
        // The centre of each cover holds its video's colour: red for newer at row 0, blue for
        // older at row 1.
        assertTrue(Color.red(colours[0]) > 200 && Color.blue(colours[0]) < 60);
        assertTrue(Color.blue(colours[1]) > 200 && Color.red(colours[1]) < 60);

        // Tapping row 1 starts the player for older.mp4, with its name as the title and its path
        // in the VideoView.
        shadowOf(grid).performItemClick(1);
        Intent play = next(list);
        MyCreationVideoViewActivity player = start(MyCreationVideoViewActivity.class, play);
        assertEquals("older.mp4", ((TextView) player.findViewById(R.id.tvVideoTitle)).getText().toString());
        assertEquals(older, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
    }
}
