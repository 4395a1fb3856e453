/*
 * Starts rewarded ad loads and allows only one in flight at a time. loadAd checks the ad unit id,
 * builds an AdRequestConfig with the shared builder, registers the event dispatcher for five
 * listener roles, assembles a RendererScope and hands a rewarded builder to the AdLoader. The
 * returned future is stored in loadTask with a RewardedLoadCallback attached, and isLoading
 * reports whether it is still pending.
 */
package ads.runtime;

import android.content.Context;

import ads.api.reward.RewardedAdListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class RewardedVideoLoader implements AdRequester<RewardedAd> {
    public final Context context;
    public final Executor executor;
    public final ServiceComponent config;
    public final AdLoader<RewardedAdRequest, RewardedAd> requestBuilderFactory;
    public final RewardedEventDispatcher eventDispatcher;
    public final AdRequestConfigBuilder adRequestBuilder;
    public final AdConfig adConfig;
    /**
     * Null before the first load. While it is non-null and not done, new loads are refused.
     */
    public AsyncResult<RewardedAd> loadTask;

    public RewardedVideoLoader(Context context, Executor executor, ServiceComponent mediationConfiguration, AdLoader<RewardedAdRequest, RewardedAd> adapterLoaderFactory, RewardedEventDispatcher eventDispatcher, AdRequestConfigBuilder adRequestBuilder, AdConfig adConfig) {
        this.context = context;
        this.executor = executor;
        this.config = mediationConfiguration;
        this.requestBuilderFactory = adapterLoaderFactory;
        this.eventDispatcher = eventDispatcher;
        this.adRequestBuilder = adRequestBuilder;
        this.adConfig = adConfig;
    }

    /**
     * Static accessors that return the dispatcher and the loader of the given instance.
     */
    public static RewardedEventDispatcher getEventDispatcher(RewardedVideoLoader loader) {
        return loader.eventDispatcher;
    }

    public static AdLoader getLoaderFactory(RewardedVideoLoader loader) {
        return loader.requestBuilderFactory;
    }

    /**
     * Returns true only when a new load was started.
     */
    @Override
    public final boolean loadAd(AdRequest adTicket, String request, PlacementConfig placementConfig, LoadCallback<? super RewardedAd> resultListener) {
        String clientId;
        RewardedRequest rewardedRequest = new RewardedRequest(adTicket, request);
        if (placementConfig instanceof RewardedPlacementConfig) {
            // Only a RewardedPlacementConfig supplies a client id; any other config, including
            // null, leaves it null.
            clientId = ((RewardedPlacementConfig) placementConfig).clientId;
        } else {
            clientId = null;
        }
        if (rewardedRequest.adUnitId == null) {
            AdLog.error("Ad unit ID should not be null for rewarded video ad.");
            // The failure callback with code 1 is posted on the executor rather than run inline.
            // No task is created, so isLoading is unchanged.
            this.executor.execute(() -> this.eventDispatcher.onAdFailedToLoad(1));
            return false;
        }
        Future future = this.loadTask;
        // A pending earlier load makes this call return false with no callback. Finished loads,
        // successful or not, allow a new one.
        if (future != null && !future.isDone()) {
            return false;
        }
        RequestPreparer.prepare(this.context, rewardedRequest.request.networkExtras);
        // The builder is an instance field reused across loads; each call overwrites the ad unit
        // id, size and request before building.
        AdRequestConfigBuilder requestBuilder = this.adRequestBuilder;
        requestBuilder.setAdUnitId(rewardedRequest.adUnitId);
        requestBuilder.setAdSize(AdSizeParcel.forRewarded());
        requestBuilder.setRequest(rewardedRequest.request);
        AdRequestConfig adRequest = requestBuilder.build();
        ListenerRegistry.Builder listeners = new ListenerRegistry.Builder();
        // All five roles route to the same dispatcher and deliver on this loader's executor.
        listeners.add((AdStateListener) this.eventDispatcher, this.executor);
        listeners.add((AdRewardListener) this.eventDispatcher, this.executor);
        listeners.add((AdFailureListener) this.eventDispatcher, this.executor);
        listeners.add((RewardedAdListener) this.eventDispatcher, this.executor);
        listeners.add((AdMetadataListener) this.eventDispatcher, this.executor);
        RewardedAdBuilder adLoader = this.config.newRewardedBuilder();
        RendererScope.Builder scope = new RendererScope.Builder();
        scope.setContext(this.context);
        scope.setAdRequest(adRequest);
        scope.setClientId(clientId);
        scope.setAdConfig(this.adConfig);
        adLoader.setScope(scope.build());
        adLoader.setListeners(listeners.build());
        // loadTask is assigned before the callback is attached, so isLoading reports true from
        // here until the task finishes.
        this.loadTask = this.requestBuilderFactory.load(adLoader, this.executor);
        AsyncResults.addCallback(this.loadTask, new RewardedLoadCallback(this, resultListener), this.executor);
        return true;
    }

    @Override
    public final boolean isLoading() {
        // This is the same test loadAd uses to refuse overlapping loads.
        return this.loadTask != null && !this.loadTask.isDone();
    }
}
