/*
 * Keeps one AppLovin MAX interstitial ad loaded for the MainActivity given to the constructor and
 * shows it on request. loadAppLovinInterstitialAd creates the ad with a listener that reloads it
 * after each hide or display failure and retries failed loads with growing delays.
 * showAppLovinInterstitialAd shows the ad when it is ready and otherwise starts loading. The
 * static init sets MAX as the mediation provider before starting the SDK.
 */
package com.app.poemify.adnetworks;

import android.content.Context;
import android.os.Handler;

import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Print;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.TimeUnit;

@Deprecated
public class AppLovinController {

    /**
     * Created once by loadAppLovinInterstitialAd and never replaced; null means loading has not
     * started.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Count of failed loads since the last successful one. It sets the retry delay and returns to
     * 0 when a load succeeds.
     */
    private int loadInterstitialRetryAttempt;
    private static final String APPLOVIN_INTERSTITIAL_AD_UNIT_ID = "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID";

    private MainActivity activity;

    public AppLovinController(MainActivity activity) {
        this.activity = activity;
    }


    public boolean canShowInterstitialAd() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * When no ad is ready, nothing is shown and the call only starts loading. That does nothing
     * more if loading has already begun.
     */
    public void showAppLovinInterstitialAd() {
        if (canShowInterstitialAd()) {
            interstitialAd.showAd();
        } else {
            loadAppLovinInterstitialAd();
        }
    }

    /**
     * The first call creates the MaxInterstitialAd; later calls return early, since the listener
     * keeps that instance loading. The listener reads the field.
     */
    public void loadAppLovinInterstitialAd() {
        if (interstitialAd != null) {
            return;
        }
        interstitialAd = new MaxInterstitialAd(APPLOVIN_INTERSTITIAL_AD_UNIT_ID, activity);
        MaxAdListener maxAdListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                Print.e("AppLovin Interstitial Ad Loaded");
                // Reset retry attempt
                loadInterstitialRetryAttempt = 0;
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                Print.e("AppLovin Interstitial Ad Displayed");
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                Print.e("AppLovin Interstitial Ad Hidden");
                // Interstitial ad is hidden. Pre-load the next ad.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                Print.e("AppLovin Interstitial Ad Clicked");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Print.e("AppLovin Interstitial Ad Load Failed");
                // Retry with exponentially higher delays up to a maximum delay of 64 seconds
                loadInterstitialRetryAttempt++;
                // The delay is 2 raised to the attempt count, with the count capped at 6, in
                // seconds. Attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 or any later
                // attempt waits 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadInterstitialRetryAttempt)));

                new Handler().postDelayed(interstitialAd::loadAd, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Print.e("AppLovin Interstitial Ad Display Failed");
                // Interstitial ad failed to display. Load the next ad
                interstitialAd.loadAd();
            }
        };

        interstitialAd.setListener(maxAdListener);
        // Load the first ad
        interstitialAd.loadAd();
    }

    /**
     * The mediation provider is set before initializeSdk starts the SDK, and completion is only
     * logged.
     */
    public static void init(Context applicationContext) {
        Print.e("AppLovin initializing...");
        AppLovinSdk.getInstance(applicationContext).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(applicationContext, configuration -> Print.e("AppLovin initialized"));
    }

}
