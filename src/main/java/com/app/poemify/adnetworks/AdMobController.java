/*
 * Static wrappers around the Google Mobile Ads SDK that load and show native, interstitial and
 * rewarded ads and report each outcome through a PostTaskListener. Load callbacks receive null on
 * failure, and show listeners receive false or 0 when no ad was passed in. After init starts the
 * SDK, a loaded interstitial or rewarded ad comes back through its load method's callback. The
 * caller then sets its full-screen callback with the matching set method and passes it to the
 * matching show method. The class keeps no state, so callers hold the loaded ads themselves.
 */
package com.app.poemify.adnetworks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Print;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public abstract class AdMobController {

    /**
     * Cap for the limit argument of loadNativeAdvancedAd. That method passes it to
     * AdLoader.loadAds as the largest number of native ads one request may return.
     */
    public static final int NATIVE_AD_MAX_UNITS_PER_REQUEST = 5;

    /**
     * Ad unit IDs passed to the SDK. In this class only the interstitial one is read, by
     * loadInterstitialAd; rewarded loads take their ID as a parameter.
     */
    public static final String AD_UNIT_5_CREDITS_REWARD = "YOUR_REWARDED_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID"; // banner all screens


    /**
     * The callback can run several times: once for each native ad delivered, up to limit, or with
     * null if the request fails. An ad that arrives after the activity is destroyed is destroyed
     * at once and never reaches the callback.
     */
    public static void loadNativeAdvancedAd(Activity activity, String adUnitId, int limit, PostTaskListener<NativeAd> callback) {

        Print.e("loadNativeAdvancedAd");
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @SuppressLint("InflateParams")
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        if (activity.isDestroyed()) {
                            ad.destroy();
                            return;
                        }
                        Print.e("onNativeAdLoaded");
                        callback.onPostTask(ad);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        callback.onPostTask(null);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), limit);
    }

    /**
     * true is reported right after show is called, not when the ad closes;
     * setFullScreenInterstitialCallback is what reports the dismissal.
     */
    public static void showInterstitialAd(Activity activity, InterstitialAd mInterstitialAd, PostTaskListener<Boolean> listener) {
        Print.e("showInterstitialAd adMob");
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            listener.onPostTask(true);
        } else {
            listener.onPostTask(false);
            Print.e("The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * The callback receives either the loaded ad or null, with the error message logged.
     */
    public static void loadInterstitialAd(Context context, PostTaskListener<InterstitialAd> callback) {
        Print.e("loadInterstitialAd");

        InterstitialAd.load(context, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        Print.e("onAdLoaded");
                        callback.onPostTask(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Print.e(loadAdError.getMessage());
                        callback.onPostTask(null);
                    }
                });
    }

    /**
     * The callback gets the ad back only on dismissal, and null when the ad shows or fails to
     * show. A null ad returns without calling the callback, unlike setFullScreenRewardCallback.
     */
    public static void setFullScreenInterstitialCallback(final InterstitialAd interstitialAd, PostTaskListener<InterstitialAd> callback) {
        Print.e("setFullScreenInterstitialCallback");
        if (interstitialAd == null)
            return;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Print.e("The ad was shown.");
                callback.onPostTask(null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Print.e("The ad was dismissed.");
                callback.onPostTask(interstitialAd);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Print.e("The ad failed to show.");
                callback.onPostTask(null);
            }
        });
    }

    /**
     * The listener receives the SDK's reward amount only when the user earns the reward, so an ad
     * closed before that reports nothing here. With no ad, the listener receives 0 at once.
     */
    public static void showRewardedAd(Activity activity1, com.google.android.gms.ads.rewarded.RewardedAd mRewardedAd, PostTaskListener<Integer> listener) {
        Print.e("showAd");
        if (mRewardedAd != null) {
            mRewardedAd.show(activity1, rewardItem -> {
                // Handle the reward.
                int rewardAmount = rewardItem.getAmount();
                String rewardType = rewardItem.getType();
                Print.e("The user earned the reward. rewardAmount: " + rewardAmount + " rewardType: " + rewardType);
                listener.onPostTask(rewardAmount);
            });
        } else {
            Print.e("The rewarded ad wasn't ready yet.");
            listener.onPostTask(0);
        }
    }

    /**
     * The ad comes back on dismissal and on failure to show, and null comes back when it is shown.
     * A null ad calls back with null at once.
     */
    public static void setFullScreenRewardCallback(RewardedAd mRewardedAd, PostTaskListener<RewardedAd> callback) {
        Print.e("setFullScreenRewardCallback");
        if (mRewardedAd == null) {
            callback.onPostTask(null);
            return;
        }
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Print.e("Ad was shown.");
                callback.onPostTask(null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Called when ad fails to show.
                Print.e("Ad failed to show.");
                callback.onPostTask(mRewardedAd);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Print.e("Ad was dismissed.");
                callback.onPostTask(mRewardedAd);
            }
        });
    }

    public static void loadRewardedAd(Activity activity, String rewardedVideoAdUnitId, PostTaskListener<RewardedAd> callback) {
        Print.e("loadRewardedAd");
        AdRequest adRequest = new AdRequest.Builder().build();
        // An exception thrown while starting the load is also reported as null, so the callback
        // sees it the same way as a failed load.
        try {
            RewardedAd.load(activity, rewardedVideoAdUnitId, adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewordAd) {
                            Print.e("Ad was loaded.");
                            callback.onPostTask(rewordAd);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Print.e(loadAdError.getMessage());
                            callback.onPostTask(null);
                        }
                    });
        } catch (Exception e) {
            callback.onPostTask(null);
            Print.e(e.getMessage());
        }
    }

    /**
     * Completion is only logged, so callers are not told when the SDK is ready.
     */
    public static void init(Context context) {
        Print.e("AdMob initializing...");
        MobileAds.initialize(context, initializationStatus -> Print.e("AdMob initialized"));
    }
}
