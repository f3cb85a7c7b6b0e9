/*
 * Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (Google
 * Mobile Ads), written for this project: ads are not served here; see MobileAds.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
