/*
 * Wires the object graph for one ad request. The constructor turns the request module, the session
 * and the context module into a chain of providers, and each provider is built from providers
 * assigned earlier in the same constructor. Listener sets are merged with SetProvider builders,
 * which combine subscribers taken from the request module with subscribers built here. The getters
 * at the end hand out what those providers produce, and two of the methods assemble new objects on
 * every call. Construction order matters: a field read before it is assigned would be passed on as
 * null.
 */
package ads.runtime;

import android.content.Context;
import android.view.View;

import java.util.Set;

import org.json.JSONObject;

import vendor.sdk.mobile.ads.api.media.SampleSetListener;
import vendor.sdk.mobile.ads.api.request.TransportState;
import vendor.sdk.mobile.ads.api.request.model.SampleListener;

public final class AdComponent extends AbstractAdComponent {
    public final AdSession session;
    public final ContextModule appContext;
    /**
     * Supplies request-scoped providers through static AdRequestComponent accessors, and supplies
     * the app-wide ones through its appComponent field and the AppComponent accessors.
     */
    public final AdRequestComponent module;
    /**
     * These four holders are created once per component and passed into factories below:
     * eventHolder to the scheduler subscriber, stateHolder to the sample subscriber, collector to
     * the transport and cache to the transport state.
     */
    public final EventHolder eventHolder = new EventHolder();
    public final CacheModule cache = new CacheModule();
    public final CollectorModule collector = new CollectorModule();
    public final StateHolder stateHolder = new StateHolder();
    /**
     * Each provider field is assigned once in the constructor, in the order its dependents need.
     */
    public Provider<SignalData> signalProvider;
    public Provider<NetworkState> networkProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<AdState> stateProvider;
    public Provider<ContentRenderer> rendererProvider;
    public Provider<SessionInfo> sessionProvider;
    public Provider<EventSource> sourceProvider;
    public Provider<Set<Subscriber<SchedulerListener>>> setProvider;
    public Provider<HostContext> appContextProvider;
    public Provider<AdCallback> callbackProvider;
    public Provider<Subscriber<SchedulerListener>> listProvider;
    public Provider<Set<Subscriber<SchedulerListener>>> combinedSetProvider;
    public Provider<Scheduler> schedulerProvider;
    public Provider<RequestBuilder> factoryProvider;
    public Provider<AdConfig> configProvider;
    public Provider<Subscriber<ConnectionListener>> subscriberProvider;
    public Provider<Subscriber<TimeListener>> cacheProvider;
    public Provider<Set<Subscriber<TimeListener>>> optionalSetProvider;
    public Provider<Set<Subscriber<TimeListener>>> interceptorSet;
    public Provider<AdTimeSource> timeProvider;
    public Provider<AdTimestamp> timestampProvider;
    public Provider<Set<Subscriber<ConnectionListener>>> bannerSetProvider;
    public Provider<DeviceInfo> deviceProvider;
    public Provider<View> viewProvider;
    public Provider<AdEnvironment> environmentProvider;
    public Provider<Subscriber<ConnectionListener>> eventProvider;
    public Provider<Set<Subscriber<ConnectionListener>>> eventSet;
    public Provider<AdConnection> connectionProvider;
    public Provider<Subscriber<AdapterListener>> adapterSubscriberProvider;
    public Provider<Set<Subscriber<AdapterListener>>> adapterSubscriberSet;
    public Provider<AdAdapter> adapterProvider;
    public Provider<MediaLoader> loaderProvider;
    public Provider<Subscriber<MediaListener>> loaderSubscriberProvider;
    public Provider<Set<Subscriber<MediaListener>>> loaderSubscriberSet;
    public Provider<AdMedia> mediaProvider;
    public Provider<Subscriber<TrackListener>> renderSubscriberProvider;
    public Provider<AdRenderer> adRendererProvider;
    public Provider<Subscriber<TrackListener>> adRendererSubscriber;
    public Provider<Subscriber<TrackListener>> streamSubscriber;
    public Provider<Set<Subscriber<TrackListener>>> renderSubscriberSet;
    public Provider<AdTrack> trackProvider;
    public Provider<AdFrame> frameProvider;
    public Provider<Subscriber<SampleListener>> frameSubscriberProvider;
    public Provider<Set<Subscriber<SampleListener>>> frameSubscriberSetProvider;
    public Provider<Subscriber<SampleListener>> frameSubscriber;
    public Provider<Set<Subscriber<SampleListener>>> frameSubscriberSet;
    public Provider<AdSample> sampleProvider;
    public Provider<Set<Subscriber<SampleSetListener>>> sampleSubscriberSet;
    public Provider<SampleSet> sampleSetProvider;
    public Provider<Set<Subscriber<MetricListener>>> metricSubscriberSet;
    public Provider<AdMetric> metricProvider;
    public Provider<AdTimer> timerProvider;
    public Provider<Set<Subscriber<TimerListener>>> timerSubscriberProvider;
    public Provider<Set<Subscriber<TimerListener>>> timerSubscriberSet;
    public Provider<TimerSet> timerSetProvider;
    public Provider<RenderState> renderStateProvider;
    public Provider<AdLifecycle> lifecycleProvider;
    public Provider<Subscriber<FlagListener>> lifecycleSubscriber;
    public Provider<Set<Subscriber<FlagListener>>> lifecycleSubscriberSet;
    public Provider<AdFlag> flagProvider;
    public Provider<Set<Subscriber<TrackerListener>>> flagSubscriberSetProvider;
    public Provider<Set<Subscriber<TrackerListener>>> flagSubscriberSet;
    public Provider<AdTracker> trackerProvider;
    public Provider<Transport> transportProvider;
    public Provider<TransportState> transportStateProvider;
    public Provider<Subscriber<StorageListener>> storageSubscriber;
    public Provider<Set<Subscriber<StorageListener>>> storageSubscriberSet;
    public Provider<StorageSet> storageSetProvider;
    public Provider<Dispatcher> dispatcherProvider;
    public Provider<AdEngine> engineProvider;

    /**
     * The marker only selects this overload. It is neither stored nor used, so construction
     * matches the three-argument form.
     */
    public AdComponent(AdRequestComponent module, AdSession session, ContextModule context, ComponentMarker marker) {
        this(module, session, context);
    }

    public AdComponent(AdRequestComponent module, AdSession session, ContextModule context) {
        this.module = module;
        this.session = session;
        this.appContext = context;
        // SignalData depends only on the app component's signal source, so it is built first;
        // sessionProvider and sourceProvider both take it.
        this.signalProvider = SingletonProvider.of(SignalDataFactory.create(AppComponent.getSignalSourceProvider(module.appComponent)));
        // Network state comes from the session and is the most widely shared input below: JSON, ad
        // state, config, timestamp, media loader, renderer, stream subscriber, lifecycle, tracker
        // and transport all take it.
        this.networkProvider = NetworkStateFactory.create(session);
        // When this yields null, OptionalSetFactory (used for frameSubscriberSetProvider)
        // contributes an empty set instead of a subscriber.
        this.jsonProvider = SingletonProvider.of(JsonFactory.create(this.networkProvider));
        this.stateProvider = SingletonProvider.of(AdStateFactory.create(this.networkProvider, AppComponent.getSdkConfigProvider(module.appComponent), this.jsonProvider, ClockFactory.create()));
        this.rendererProvider = SingletonProvider.of(ContentRendererFactory.create(AdRequestComponent.getContextProvider(module), this.stateProvider));
        this.sessionProvider = SingletonProvider.of(SessionInfoFactory.create(this.stateProvider, this.signalProvider, ScheduledExecutorFactory.create()));
        // EventSource goes, together with an executor and the JSON provider, to four set factories
        // below (scheduler, time, sample and tracker listeners). It also goes to the dispatcher.
        this.sourceProvider = SingletonProvider.of(EventSourceFactory.create(this.signalProvider, this.rendererProvider, AppComponent.getWorkerExecutorProvider(module.appComponent), this.sessionProvider, AppComponent.getEventConfigProvider(module.appComponent)));
        this.setProvider = SingletonProvider.of(SchedulerListenerSetFactory.create(this.sourceProvider, ExecutorFactory.create(), this.jsonProvider));
        // The host context and callback providers are not wrapped in SingletonProvider.of; the
        // callback feeds the scheduler subscriber built with eventHolder.
        this.appContextProvider = HostContextFactory.create(context);
        this.callbackProvider = AdCallbackFactory.create(this.appContextProvider);
        this.listProvider = SchedulerSubscriberFactory.create(this.eventHolder, this.callbackProvider);
        // builder(single providers, collection providers)
        SetProviderBuilder builder2 = SetProvider.builder(1, 3);
        // Scheduler subscribers: two collections from the request module, the EventSource-backed
        // set, and one single built from eventHolder and the callback, matching builder(1, 3).
        builder2.addCollectionProvider(AdRequestComponent.getSchedulerSubscribers(module));
        builder2.addCollectionProvider(AdRequestComponent.getSecondarySchedulerSubscribers(module));
        builder2.addCollectionProvider(this.setProvider);
        builder2.addProvider(this.listProvider);
        this.combinedSetProvider = builder2.build();
        // The scheduler sees the merged set; the timer provider and createHandle both reach it
        // through schedulerProvider.
        this.schedulerProvider = SingletonProvider.of(SchedulerFactory.create(this.combinedSetProvider));
        this.factoryProvider = RequestBuilderFactory.create(session);
        // AdConfig combines the session's request builder, network state and request id. It then
        // backs four subscribers, for connection, time, adapter and track, each given its own
        // ExecutorFactory.create() provider.
        this.configProvider = SingletonProvider.of(AdConfigFactory.create(this.factoryProvider, this.networkProvider, AdRequestComponent.getRequestIdProvider(module)));
        this.subscriberProvider = ConnectionSubscriberFactory.create(this.configProvider, ExecutorFactory.create());
        this.cacheProvider = TimeSubscriberFactory.create(this.configProvider, ExecutorFactory.create());
        this.optionalSetProvider = SingletonProvider.of(TimeListenerSetFactory.create(this.sourceProvider, ExecutorFactory.create(), this.jsonProvider));
        // Time subscribers: three singles (two from the module, one from AdConfig) and three
        // collections (two from the module, one EventSource-backed), matching builder(3, 3).
        SetProviderBuilder builder7 = SetProvider.builder(3, 3);
        builder7.addProvider(AdRequestComponent.getTimeSubscriber(module));
        builder7.addProvider(AdRequestComponent.getSecondaryTimeSubscriber(module));
        builder7.addCollectionProvider(AdRequestComponent.getTimeSubscribers(module));
        builder7.addCollectionProvider(AdRequestComponent.getSecondaryTimeSubscribers(module));
        builder7.addProvider(this.cacheProvider);
        builder7.addCollectionProvider(this.optionalSetProvider);
        this.interceptorSet = builder7.build();
        this.timeProvider = SingletonProvider.of(TimeSourceFactory.create(this.interceptorSet));
        // The timestamp joins the merged time source with network state and is read only by the
        // connection listener set on the next line.
        this.timestampProvider = SingletonProvider.of(TimestampFactory.create(this.timeProvider, this.networkProvider));
        this.bannerSetProvider = ConnectionListenerSetFactory.create(context, this.timestampProvider);
        // Device info, the ad view and a main-thread provider feed AdEnvironment, which
        // createHandle also reads to build its environment view.
        this.deviceProvider = DeviceInfoFactory.create(context, AdRequestComponent.getContextProvider(module), AdRequestComponent.getScreenProvider(module));
        this.viewProvider = AdViewFactory.create(context);
        this.environmentProvider = SingletonProvider.of(EnvironmentFactory.create(this.deviceProvider, AdRequestComponent.getContextProvider(module), AppComponent.getEnvironmentConfigProvider(module.appComponent), this.viewProvider, MainThreadFactory.create()));
        this.eventProvider = EnvironmentSubscriberFactory.create(context, this.environmentProvider, ExecutorFactory.create());
        // Connection subscribers: four singles (two from the module, the AdConfig one and the
        // environment one) and three collections (two from the module, plus the timestamp-based
        // set).
        SetProviderBuilder builder18 = SetProvider.builder(4, 3);
        builder18.addProvider(AdRequestComponent.getConnectionSubscriber(module));
        builder18.addCollectionProvider(AdRequestComponent.getConnectionSubscribers(module));
        builder18.addCollectionProvider(AdRequestComponent.getSecondaryConnectionSubscribers(module));
        builder18.addProvider(AdRequestComponent.getSecondaryConnectionSubscriber(module));
        builder18.addProvider(this.subscriberProvider);
        builder18.addCollectionProvider(this.bannerSetProvider);
        builder18.addProvider(this.eventProvider);
        this.eventSet = builder18.build();
        // AdConnection is the most shared object here: frames, lifecycle, dispatcher, engine,
        // createSnapshot and getConnection all draw on it.
        this.connectionProvider = SingletonProvider.of(ConnectionFactory.create(this.eventSet));
        this.adapterSubscriberProvider = AdapterSubscriberFactory.create(this.configProvider, ExecutorFactory.create());
        // Adapter subscribers: three singles (two from the module, one AdConfig-backed) and two
        // module collections. AdAdapter is then used by the dispatcher, the engine and
        // createSnapshot.
        SetProviderBuilder builder26 = SetProvider.builder(3, 2);
        builder26.addProvider(AdRequestComponent.getAdapterSubscriber(module));
        builder26.addProvider(AdRequestComponent.getSecondaryAdapterSubscriber(module));
        builder26.addCollectionProvider(AdRequestComponent.getAdapterSubscribers(module));
        builder26.addCollectionProvider(AdRequestComponent.getSecondaryAdapterSubscribers(module));
        builder26.addProvider(this.adapterSubscriberProvider);
        this.adapterSubscriberSet = builder26.build();
        this.adapterProvider = SingletonProvider.of(AdapterFactory.create(this.adapterSubscriberSet));
        // The media loader uses network state and the request id. Its subscriber joins the
        // module's media subscribers, and the resulting AdMedia is exposed only through getMedia.
        this.loaderProvider = SingletonProvider.of(MediaLoaderFactory.create(this.networkProvider, AdRequestComponent.getRequestIdProvider(module)));
        this.loaderSubscriberProvider = MediaSubscriberFactory.create(this.loaderProvider, ExecutorFactory.create());
        SetProviderBuilder builder30 = SetProvider.builder(1, 1);
        builder30.addCollectionProvider(AdRequestComponent.getMediaSubscribers(module));
        builder30.addProvider(this.loaderSubscriberProvider);
        this.loaderSubscriberSet = builder30.build();
        this.mediaProvider = SingletonProvider.of(MediaFactory.create(this.loaderSubscriberSet));
        this.renderSubscriberProvider = TrackSubscriberFactory.create(this.configProvider, ExecutorFactory.create());
        // adRendererProvider is read by two subscribers, the track subscriber on the next line and
        // the frame subscriber further down.
        this.adRendererProvider = SingletonProvider.of(AdRendererFactory.create(AdRequestComponent.getContextProvider(module), this.appContextProvider, this.networkProvider, AppComponent.getSdkConfigProvider(module.appComponent), MainThreadFactory.create()));
        this.adRendererSubscriber = AdRendererSubscriberFactory.create(context, this.adRendererProvider);
        this.streamSubscriber = StreamSubscriberFactory.create(context, AdRequestComponent.getApplicationContextProvider(module), AppComponent.getSdkConfigProvider(module.appComponent), this.networkProvider, AdRequestComponent.getScreenProvider(module));
        // Track subscribers: seven singles (four from the module, plus the AdConfig, renderer and
        // stream ones) and three module collections.
        SetProviderBuilder builder36 = SetProvider.builder(7, 3);
        builder36.addProvider(AdRequestComponent.getTrackSubscriber(module));
        builder36.addProvider(AdRequestComponent.getSecondaryTrackSubscriber(module));
        builder36.addProvider(AdRequestComponent.getTertiaryTrackSubscriber(module));
        builder36.addCollectionProvider(AdRequestComponent.getTrackSubscribers(module));
        builder36.addCollectionProvider(AdRequestComponent.getSecondaryTrackSubscribers(module));
        builder36.addCollectionProvider(AdRequestComponent.getTertiaryTrackSubscribers(module));
        builder36.addProvider(AdRequestComponent.getFallbackTrackSubscriber(module));
        builder36.addProvider(this.renderSubscriberProvider);
        builder36.addProvider(this.adRendererSubscriber);
        builder36.addProvider(this.streamSubscriber);
        this.renderSubscriberSet = builder36.build();
        this.trackProvider = SingletonProvider.of(TrackFactory.create(this.renderSubscriberSet));
        // Frames depend only on the connection; stateHolder ties the sample subscriber to this
        // component's own state.
        this.frameProvider = SingletonProvider.of(FrameFactory.create(this.connectionProvider));
        this.frameSubscriberProvider = SampleSubscriberFactory.create(this.stateHolder, this.frameProvider);
        this.frameSubscriberSetProvider = SingletonProvider.of(OptionalSetFactory.createSetProvider(this.sourceProvider, ExecutorFactory.create(), this.jsonProvider));
        this.frameSubscriber = FrameSubscriberFactory.create(context, this.adRendererProvider);
        // Sample subscribers: the module collection, the stateHolder/frame subscriber, the
        // optional EventSource set (empty when JSON is null) and the renderer-based frame
        // subscriber, matching builder(2, 2).
        SetProviderBuilder builder48 = SetProvider.builder(2, 2);
        builder48.addCollectionProvider(AdRequestComponent.getSampleSubscribers(module));
        builder48.addProvider(this.frameSubscriberProvider);
        builder48.addCollectionProvider(this.frameSubscriberSetProvider);
        builder48.addProvider(this.frameSubscriber);
        this.frameSubscriberSet = builder48.build();
        this.sampleProvider = SingletonProvider.of(SampleFactory.create(this.frameSubscriberSet));
        // The sample-set, metric and timer sets each have exactly one collection source, hence
        // builder(0, 1).
        SetProviderBuilder builder53 = SetProvider.builder(0, 1);
        builder53.addCollectionProvider(AdRequestComponent.getSampleSetSubscribers(module));
        this.sampleSubscriberSet = builder53.build();
        this.sampleSetProvider = SingletonProvider.of(SampleSetFactory.create(this.sampleSubscriberSet));
        SetProviderBuilder builder55 = SetProvider.builder(0, 1);
        builder55.addCollectionProvider(AdRequestComponent.getMetricSubscribers(module));
        this.metricSubscriberSet = builder55.build();
        Provider<Set<Subscriber<MetricListener>>> metricSetLocal = this.metricSubscriberSet;
        this.metricProvider = SingletonProvider.of(new MetricFactory(metricSetLocal));
        // TimerFactory takes the scheduler. The listeners built from the timer then form the only
        // collection of the timer set.
        this.timerProvider = SingletonProvider.of(TimerFactory.create(this.schedulerProvider));
        this.timerSubscriberProvider = TimerListenerSetFactory.create(this.timerProvider);
        SetProviderBuilder builder57 = SetProvider.builder(0, 1);
        builder57.addCollectionProvider(this.timerSubscriberProvider);
        this.timerSubscriberSet = builder57.build();
        this.timerSetProvider = SingletonProvider.of(TimerSetFactory.create(this.timerSubscriberSet));
        // RenderState joins the sample with the timer set and is exposed only through
        // getRenderState.
        this.renderStateProvider = SingletonProvider.of(RenderStateFactory.create(this.sampleProvider, this.timerSetProvider));
        // Copying fields into locals changes nothing, because the factories receive the same
        // provider objects the fields hold.
        Provider<AdConnection> connection = this.connectionProvider;
        Provider<NetworkState> networkLocal = this.networkProvider;
        // Lifecycle uses connection and network state. Its subscriber is the sole member of the
        // flag listener set, matching builder(1, 0).
        this.lifecycleProvider = SingletonProvider.of(new LifecycleFactory(connection, networkLocal));
        Provider<AdLifecycle> lifecycleLocal = this.lifecycleProvider;
        this.lifecycleSubscriber = new LifecycleSubscriberFactory(context, lifecycleLocal);
        SetProviderBuilder builder61 = SetProvider.builder(1, 0);
        builder61.addProvider(this.lifecycleSubscriber);
        this.lifecycleSubscriberSet = builder61.build();
        Provider<Set<Subscriber<FlagListener>>> lifecycleSetLocal = this.lifecycleSubscriberSet;
        this.flagProvider = SingletonProvider.of(new FlagFactory(lifecycleSetLocal));
        this.flagSubscriberSetProvider = SingletonProvider.of(TrackerListenerSetFactory.create(this.sourceProvider, ExecutorFactory.create(), this.jsonProvider));
        // Tracker listeners are the module's collection plus the EventSource set. AdTracker also
        // takes the application context and network state, and only the dispatcher reads it.
        SetProviderBuilder builder63 = SetProvider.builder(0, 2);
        builder63.addCollectionProvider(AdRequestComponent.getTrackerSubscribers(module));
        builder63.addCollectionProvider(this.flagSubscriberSetProvider);
        this.flagSubscriberSet = builder63.build();
        this.trackerProvider = SingletonProvider.of(TrackerFactory.create(
                AdRequestComponent.getApplicationContextProvider(module), this.flagSubscriberSet, this.networkProvider));
        // The transport uses this component's collector plus the app-wide SDK and transport
        // config. TransportState then wraps it with this component's cache, and both go to the
        // dispatcher.
        this.transportProvider = SingletonProvider.of(TransportFactory.create(
                this.collector, AdRequestComponent.getApplicationContextProvider(module), AppComponent.getSdkConfigProvider(module.appComponent), this.networkProvider, AppComponent.getTransportConfigProvider(module.appComponent)));
        this.transportStateProvider = SingletonProvider.of(TransportStateFactory.create(
                this.cache, AdRequestComponent.getApplicationContextProvider(module), this.transportProvider));
        // The storage subscriber runs on the app-wide worker executor and joins the module's
        // storage subscribers.
        this.storageSubscriber = StorageSubscriberFactory.create(context, AppComponent.getWorkerExecutorProvider(module.appComponent));
        SetProviderBuilder builder68 = SetProvider.builder(1, 1);
        builder68.addCollectionProvider(AdRequestComponent.getStorageSubscribers(module));
        builder68.addProvider(this.storageSubscriber);
        this.storageSubscriberSet = builder68.build();
        this.storageSetProvider = SingletonProvider.of(StorageSetFactory.create(this.storageSubscriberSet));
        // The dispatcher comes after every provider it takes: adapter, connection, sample,
        // tracker, source, transport state, scheduler, transport and storage set. Each of these
        // fields is read at this point.
        this.dispatcherProvider = SingletonProvider.of(DispatcherFactory.create(
                this.adapterProvider, this.connectionProvider, AdRequestComponent.getViewStateProvider(module), this.sampleProvider, AdRequestComponent.getContextInfoProvider(module),
                AppComponent.getWorkerExecutorProvider(module.appComponent), this.trackerProvider, this.sourceProvider,
                this.transportStateProvider, this.schedulerProvider, this.transportProvider, AdRequestComponent.getDispatchSettingsProvider(module), this.storageSetProvider));
        Provider<AdAdapter> adapterLocal = this.adapterProvider;
        Provider<AdTimeSource> timeLocal = this.timeProvider;
        Provider<AdConnection> connectionLocal = this.connectionProvider;
        Provider<AdTrack> trackLocal = this.trackProvider;
        Provider<AdMetric> metricLocal = this.metricProvider;
        Provider contextLocal = AdRequestComponent.getContextInfoProvider(module);
        Provider<SampleSet> sampleSetLocal = this.sampleSetProvider;
        Provider<AdSample> sampleLocal = this.sampleProvider;
        Provider<AdFlag> flagLocal = this.flagProvider;
        // The engine bundles the adapter, time, connection, track, metric, context info, sample
        // set, sample and flag providers; contextLocal is the module's raw provider passed as-is.
        this.engineProvider = SingletonProvider.of(new EngineFactory(
                adapterLocal, timeLocal, connectionLocal, trackLocal, metricLocal, contextLocal, sampleSetLocal, sampleLocal, flagLocal));
    }

    /**
     * The getters below each delegate to one provider field and add no logic; createHandle and
     * createSnapshot are the two methods that assemble new objects.
     */
    @Override
    public final AdConnection getConnection() {
        return this.connectionProvider.get();
    }

    @Override
    public final AdMedia getMedia() {
        return this.mediaProvider.get();
    }

    @Override
    public final AdSample getSample() {
        return this.sampleProvider.get();
    }

    @Override
    public final RenderState getRenderState() {
        return this.renderStateProvider.get();
    }

    @Override
    public final AdHandle createHandle() {
        // Each call builds a new handle. The RequestContext gets the request builder, network
        // state and slot from the session through static provide methods rather than this
        // component's providers, plus the scheduler and track from their providers.
        // NetworkStateFactory.provide(this.session) is called twice, once inside the
        // RequestContext and once as a separate argument. Module and app-level providers are read
        // fresh on every call.
        return AdHandleFactory.create(
                new RequestContext(RequestBuilderFactory.provide(this.session), NetworkStateFactory.provide(this.session), this.schedulerProvider.get(), this.trackProvider.get(), SlotFactory.provide(this.session)),
                (Context) AdRequestComponent.getApplicationContextProvider(this.module).get(),
                this.appContext.provideSettings(), AdSizeFactory.provide(this.appContext),
                new EnvironmentHolder(ResultWrapper.wrap(EnvironmentViewFactory.provide(this.appContext, this.environmentProvider.get()))), this.metricProvider.get(),
                (ViewState) AdRequestComponent.getViewStateProvider(this.module).get(), this.frameProvider.get(), NetworkStateFactory.provide(this.session),
                (RequestQueue) AppComponent.getRequestQueueProvider(this.module.appComponent).get());
    }

    @Override
    public final AdEngine getEngine() {
        return this.engineProvider.get();
    }

    @Override
    public final Scheduler getScheduler() {
        return this.schedulerProvider.get();
    }

    @Override
    public final AdAdapter getAdapter() {
        return this.adapterProvider.get();
    }

    @Override
    public final AdTimeSource getTimeSource() {
        return this.timeProvider.get();
    }

    @Override
    public final AdSnapshot createSnapshot() {
        // Builds a new snapshot on every call from the current provider values, including the
        // module's context info cast to ContextInfo. Unlike the engine, it carries no metric or
        // flag.
        return new AdSnapshot(
                this.adapterProvider.get(), this.timeProvider.get(),
                this.connectionProvider.get(), this.trackProvider.get(),
                (ContextInfo) AdRequestComponent.getContextInfoProvider(this.module).get(),
                this.sampleProvider.get(), this.sampleSetProvider.get());
    }

    @Override
    public final Dispatcher getDispatcher() {
        return this.dispatcherProvider.get();
    }

    @Override
    public final AdFlag getFlag() {
        return this.flagProvider.get();
    }
}
