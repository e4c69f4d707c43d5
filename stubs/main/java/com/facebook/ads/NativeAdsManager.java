// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always reports NO_FILL, posted to the main thread, and ignores placement,
                    // count and flag, unlike the SDK, which requests ads and may call onAdsLoaded.
                    listener.onAdError(AdError.NO_FILL);
                }
            });
        }
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
