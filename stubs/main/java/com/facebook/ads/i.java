// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// The interstitial's listener: a(ad, error) is the error.
package com.facebook.ads;

public interface i {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
