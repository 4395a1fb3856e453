package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ad SDK's RewardedAdLoadCallback. The ad service is not rebuilt.
 */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
