// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// a(Ad) loaded, b(Ad) clicked, c(Ad) impression.
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void onError(Ad ad, AdError error);
}
