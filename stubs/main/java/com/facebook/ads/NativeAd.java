// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// A test may make the next native ads fill (setTestFill) so that what shows a filled ad can be tried.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private static boolean testFill;
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * A test-filled ad still has empty texts and null images, so the views built from it stay
     * blank.
     */
    public String getAdTitle() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    /**
     * Does nothing, so clicks on these views never reach the listener.
     */
    public void registerViewForInteraction(View view, List<View> clickables) {
    }

    public static class Image {
    }

    public enum MediaCacheFlag {
        NONE, ALL
    }
}
