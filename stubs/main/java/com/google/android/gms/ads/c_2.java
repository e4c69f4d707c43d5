// Ads stand-in (the ad service is not rebuilt): no ad ever fills, nothing is shown.
// c_2 is an ad request, built by c_2.a_2().a().
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
