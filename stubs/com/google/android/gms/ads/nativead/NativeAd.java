/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads), written for this
 * project: ads are not served here; a native ad holds no content.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    /**
     * Made by AdLoader only.
     */
    public NativeAd() {
    }

    /**
     * The stand-in's ad holds nothing to release.
     */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
