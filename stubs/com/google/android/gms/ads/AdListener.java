/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads), written for this project:
 * ads are not served here; callers override the methods they need.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
