/*
 * Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads), written
 * for this project: ads are not served here; see FullScreenAd.
 */
package com.google.android.gms.ads;

/**
 * Told when a full-screen ad is shown, fails to show, or is closed.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
