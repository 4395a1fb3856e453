package d.a.b.a.a.w;

/**
 * Stand-in for the ad SDK's RewardedAdLoadCallback (shrunk to d.a.b.a.a.w.d_2). The ad service is
 * not rebuilt.
 */
public abstract class d_2 {
    /** onRewardedAdLoaded */
    public void a() {
    }

    /** onRewardedAdFailedToLoad */
    public void a(int errorCode) {
    }
}
