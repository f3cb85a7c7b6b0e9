/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads), written
 * for this project: ads are not served here; there are no options to set.
 */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
