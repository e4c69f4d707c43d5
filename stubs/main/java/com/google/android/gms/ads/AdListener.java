// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// The interstitial's listener.
package com.google.android.gms.ads;

/**
 * The SDK's listener also has onAdFailedToLoad, which this stub lacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
