// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// e.a(String) names a test device.
package com.facebook.ads;

public class e {
    public static void a(String deviceHash) {
    }
}
