/*
 * Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads), written for this
 * project: ads are not served here; loading always succeeds, so none is made by the stand-in
 * itself.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
