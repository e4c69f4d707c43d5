// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// The interstitial's listener.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
