// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
