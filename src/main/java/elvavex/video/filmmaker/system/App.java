/*
 * Application subclass that creates the shared AppManager and caches the audio service at startup.
 * It plays one audio clip at a time from a path string. play runs on a background thread: it hands
 * the previous player to releasePlayer, requests music-stream audio focus, builds a new
 * MediaPlayer from the parsed URI and starts it. It reports the duration and completion to an
 * optional listener. onCreate must run before play, since requestFocus uses the audio manager
 * stored there.
 */
package elvavex.video.filmmaker.system;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import elvavex.video.filmmaker.helperclass.music.PlaybackListener;
import elvavex.video.filmmaker.helperclass.startup.StartupHelper;

public class App extends MultiDexApplication {

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;

    public void requestFocus() {
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void play(final String path, final PlaybackListener listener) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    // Runs before the new player is assigned, so releasePlayer captures and frees
                    // the previous clip's player.
                    releasePlayer();
                    requestFocus();

                    mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(path));

                    if (listener != null) {
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                listener.onPlaybackFinished();
                            }
                        });
                    }

                    if (mediaPlayer != null) {
                        mediaPlayer.start();


                        if (listener != null) {
                            // The clip's duration in milliseconds is sent once through
                            // onProgressChanged, right after playback starts.
                            listener.onProgressChanged(mediaPlayer.getDuration());
                        }
                    }
                } catch (Exception e) {
                    // Any failure while creating or starting playback is only printed, and the
                    // listener gets no callback for it.
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    public void releasePlayer() {
        // Copies the field so the worker thread releases the player current at this call, even if
        // play assigns a new one in the meantime.
        final MediaPlayer player = mediaPlayer;
        Thread t = new Thread(new Runnable() {
            public void run() {
                if (player != null) {
                    player.release();
                }
            }
        });
        t.start();
    }

    /**
     * Empty handler, so focus changes never pause or stop playback.
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        StartupHelper.initialize(this);

        AppManager.getInstance(getApplicationContext());
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    }
}
