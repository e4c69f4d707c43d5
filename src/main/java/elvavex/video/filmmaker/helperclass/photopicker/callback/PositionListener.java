/*
 * Callback interface that receives an integer position each time one is reported as changed.
 */
package elvavex.video.filmmaker.helperclass.photopicker.callback;

public interface PositionListener {
    public void onPositionChanged(int position);
}
