/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads), written for
 * this project: ads are not served here; a rewarded ad is the plain screen of FullScreenAd, and
 * the reward is earned as it shows.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_TYPE = "reward";

    private RewardedAd() {
    }

    /**
     * Loading always succeeds: the callback gets the ad on the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    /**
     * Once the screen is up, the listener gets the reward.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (showScreen(activity)) {
            listener.onUserEarnedReward(new RewardItem(REWARD_AMOUNT, REWARD_TYPE));
        }
    }
}
