package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ad SDK's RewardedAd. The ad service is not rebuilt: a load always succeeds and
 * showing the ad grants its reward at once. Callbacks come later on the main thread, as the SDK's
 * do.
 */
public class RewardedAd {
    /** The SDK's error code for showing an ad that has not loaded */
    public static final int ERROR_CODE_NOT_READY = 2;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean loaded;

    /**
     * The context and ad unit id are ignored here, while the SDK uses the unit id to choose which
     * ad to load.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        handler.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            handler.post(() -> callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY));
            return;
        }
        loaded = false;
        handler.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem());
            callback.onRewardedAdClosed();
        });
    }
}
