// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// loadAd() makes the listener hear no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            });
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
