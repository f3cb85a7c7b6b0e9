/*
 * Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads), written for this project:
 * ads are not served here; native ads load at once and hold no content.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private static final int MAX_ADS_PER_REQUEST = 5;

    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Loading always succeeds: count ads, at most five, reach the listener on the main thread.
     */
    public void loadAds(AdRequest adRequest, int count) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < Math.min(count, MAX_ADS_PER_REQUEST); i++) {
            handler.post(() -> listener.onNativeAdLoaded(new NativeAd()));
        }
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Loading never fails here, so the listener is not kept.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        /**
         * The stand-in's ads have nothing the options could change.
         */
        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
