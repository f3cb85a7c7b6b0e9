/*
 * Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads), written for this project:
 * ads are not served here; an ad that cannot be shown reports one.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
