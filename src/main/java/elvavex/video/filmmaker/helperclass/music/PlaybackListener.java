/*
 * Callbacks passed to App.play that report when a track ends and its position in milliseconds.
 */
package elvavex.video.filmmaker.helperclass.music;

public interface PlaybackListener {
    public void onPlaybackFinished();
    public void onProgressChanged(long duration);
}
