// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
