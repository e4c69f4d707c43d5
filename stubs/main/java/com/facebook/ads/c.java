// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
package com.facebook.ads;

public class c extends AdError {
    public c(int code, String message) {
        super(code, message);
    }
}
