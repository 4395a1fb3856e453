/*
 * Adapts five ad listener interfaces onto a SessionTracker. Opened, closed and left-application
 * events become tracker calls, an earned reward sets the rewarded flag, a reward item records the
 * clock time, and requests and the placement id pass straight through. Click, impression, load,
 * failure, request-result and app-event callbacks do nothing.
 */
package ads.runtime;

import ads.common.time.Clock;

public final class AdEventForwarder implements AdStateListener, AdLoadListener, AdRewardListener, AdRequestListener, AdClickListener {
    public final Clock timeSource;
    public final SessionTracker listener;

    public AdEventForwarder(Clock timeSource, SessionTracker listener) {
        this.timeSource = timeSource;
        this.listener = listener;
    }

    @Override
    public final void onAdOpened() {
        this.listener.onOpened();
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
        this.listener.onClosed();
    }

    @Override
    public final void onAdLeftApplication() {
        this.listener.onLeftApplication();
    }

    @Override
    public final void onAdImpression() {
    }

    public final String getPlacementId() {
        return this.listener.getPlacementId();
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailed() {
    }

    @Override
    public final void onRequestResult(RequestParcel leaseResult) {
    }

    @Override
    public final void onUserEarnedReward() {
        this.listener.setRewarded(true);
    }

    /**
     * The timestamp is read from the injected Clock when this callback runs, not taken from the
     * reward item.
     */
    @Override
    public final void onRewardEarned(RewardItem reward) {
        this.listener.setRewardTime(this.timeSource.now());
    }

    @Override
    public final void onAppEventReceived(AppEventInfo loggable, String name, String value) {
    }

    public final void forwardRequest(AdRequest request) {
        this.listener.setRequest(request);
    }
}
