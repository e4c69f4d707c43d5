// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false, unlike the SDK, which returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
