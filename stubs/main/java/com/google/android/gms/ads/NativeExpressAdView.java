// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// loadAd(AdRequest): none fills, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    /**
     * Ignores the adSize and adUnitId attributes, which the SDK view reads from its layout.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
