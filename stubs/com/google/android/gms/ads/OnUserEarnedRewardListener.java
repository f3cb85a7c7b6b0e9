/*
 * Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Google Mobile Ads), written
 * for this project: ads are not served here; see rewarded.RewardedAd.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
