// Stand-in for the device's own part under Robolectric: the sticky connectivity broadcast the
// system sends, the media store over the files of the external storage, and the real durations
// (read by ffprobe) of its audio and video files for Robolectric's MediaPlayer and
// MediaMetadataRetriever, with a video's first frame (taken by ffmpeg) for the latter.
package device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class Device {

    public static void start(Context context) {
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MediaStoreProvider.root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        registerDurations(context);
    }

    /** Lets the main looper run, with the work of other threads, until done is true or the time is up. */
    public static boolean runUntil(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return done.getAsBoolean();
            }
            Thread.sleep(20);
        }
    }

    /**
     * Registers the duration of every audio and video file in the external storage, and a video's
     * first frame; call it again after new ones are made.
     */
    public static void registerDurations(Context context) {
        List<File> files = new ArrayList<>();
        String[] types = {".mp4", ".mp3", ".m4a", ".aac", ".ogg", ".wav"};
        MediaStoreProvider.collect(Environment.getExternalStorageDirectory(), types, files);
        for (File file : files) {
            long duration = duration(file);
            if (duration < 0) {
                continue;
            }
            for (Uri uri : new Uri[]{Uri.parse(file.getAbsolutePath()), Uri.fromFile(file)}) {
                DataSource source = DataSource.toDataSource(context, uri);
                ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) duration, 0));
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                        String.valueOf(duration));
            }
            Bitmap frame = firstFrame(file);
            if (frame != null) {
                // Robolectric's getFrameAtTime() reads the frame at 1 microsecond.
                ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, frame);
            }
        }
    }

    /** The file's first video frame as ffmpeg decodes it, or null for a file with no video. */
    static Bitmap firstFrame(File file) {
        try {
            File png = File.createTempFile("frame", ".png");
            try {
                int exit = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", file.getAbsolutePath(), "-map", "0:V",
                        "-frames:v", "1", png.getAbsolutePath()).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
                return exit == 0 ? BitmapFactory.decodeFile(png.getAbsolutePath()) : null;
            } finally {
                png.delete();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The file's duration in milliseconds as ffprobe reads it, or -1. */
    static long duration(File file) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", file.getAbsolutePath()).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
                String line = out.readLine();
                probe.waitFor();
                return Math.round(Double.parseDouble(line.trim()) * 1000);
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
