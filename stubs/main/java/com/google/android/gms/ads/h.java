// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// The interstitial: a(String) unit id, a(a_2) listener, a(c_2) load, a() loaded, b() show.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
    }

    public void a(c_2 request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
