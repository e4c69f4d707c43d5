package elvavex.video.filmmaker.helperclass.slidinglayer;

import android.view.View;

/**
 * Events for the sliding layer
 *
 */
public abstract class SlidingCallback {
    /**
     * Called when the sliding layer changes its state
     *
     * @param layer
     *            The sliding layer that has changed its state
     * @param state
     *            new state
     */
    protected void onStateChanged(View layer, int state) {
    }

    /**
     * Called when the sliding layer is sliding, i.e. when it is opening or
     * closing
     *
     * @param layer
     *            The sliding layer that has changed its state
     * @param percentage
     *            whenever the sliding layer is being opened or closed, the
     *            percentage indicates the progress
     */
    public abstract void onSlide(View layer, float percentage, float offset);

    /**
     * Called when the sliding layer is sliding, i.e. when it is opening or
     * closing; forwards to {@link #onSlide(View, float, float)}
     *
     * @param layer
     *            The sliding layer that has changed its state
     * @param percentage
     *            whenever the sliding layer is being opened or closed, the
     *            percentage indicates the progress
     */
    protected void onSlideAt(View layer, float percentage, float offset, int orientation) {
        // The orientation argument is dropped before forwarding. Subclasses that implement only
        // onSlide never see it, so a subclass that needs the orientation must override onSlideAt
        // instead. Overriding onSlideAt without calling super means onSlide is no longer invoked.
        onSlide(layer, percentage, offset);
    }
}
