// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError error);
}
