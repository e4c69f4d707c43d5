// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// The interstitial: a(i) listener, a() load (the listener hears no fill), b() loaded, c() show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g implements a_2 {
    private i listener;

    public g(Context context, String placementId) {
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a(g.this, new c(AdError.NO_FILL.a(), AdError.NO_FILL.b()));
                }
            });
        }
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
