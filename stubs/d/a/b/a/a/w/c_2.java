package d.a.b.a.a.w;

/**
 * Stand-in for the ad SDK's RewardedAdCallback (shrunk to d.a.b.a.a.w.c_2). The ad service is not
 * rebuilt.
 */
public abstract class c_2 {
    /** onRewardedAdOpened */
    public void b() {
    }

    /** onUserEarnedReward */
    public void a(a_2 reward) {
    }

    /** onRewardedAdFailedToShow */
    public void a(int errorCode) {
    }

    /** onRewardedAdClosed */
    public void a() {
    }
}
