package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ad SDK's RewardedAdCallback. The ad service is not rebuilt.
 */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    /**
     * This method is empty here but abstract in the SDK.
     */
    public void onUserEarnedReward(RewardItem reward) {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onRewardedAdClosed() {
    }
}
