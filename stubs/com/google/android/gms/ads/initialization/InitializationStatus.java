/*
 * Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads),
 * written for this project: ads are not served here; there is no status to report.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
