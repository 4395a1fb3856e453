package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ad SDK's RewardItem. The ad service is not rebuilt.
 */
public class RewardItem {
}
