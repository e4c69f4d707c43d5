/*
 * A FrameLayout whose open and closed states are a flag plus visibility, with an optional 300 ms
 * sideways slide from or to one parent-width away.
 */
package elvavex.video.filmmaker.helperclass.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer that slides in from the side over the screen. It starts closed (hidden).
 */
public class SlidingLayer extends FrameLayout {
    private boolean opened;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    // The distance it slides: the width of the screen area that holds it (its own is 0 while hidden).
    private int width() {
        return ((View) getParent()).getWidth();
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean animate) {
        opened = true;
        setVisibility(View.VISIBLE);
        if (animate) {
            // Starts one parent-width to the right, then slides back to its resting place.
            setTranslationX(width());
            animate().translationX(0).setDuration(300).start();
        }
    }

    public void closeLayer(boolean animate) {
        // The flag changes at once, so isOpened reports the request even while the slide runs.
        opened = false;
        if (!animate) {
            setVisibility(View.GONE);
            return;
        }
        animate().translationX(width()).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                // If openLayer ran during the slide, the layer stays visible.
                if (!opened) {
                    setVisibility(View.GONE);
                }
            }
        }).start();
    }
}
