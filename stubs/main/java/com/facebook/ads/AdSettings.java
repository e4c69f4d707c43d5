// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
