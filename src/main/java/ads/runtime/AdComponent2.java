/*
 * Wires the provider graph for one ad request and exposes its end result, an asynchronous
 * AdResponse, through provideAd. The constructor passes its seven inputs to initialize, which
 * assigns every provider field in a fixed order. Each factory receives providers built on earlier
 * lines, plus app-level providers read from the RendererModule through its static accessors.
 * Request metadata, a two-stage tracker and four groups of event subscribers feed a
 * RequestScheduler, and twenty-five signal sources feed a SignalCollector. The scheduler then
 * combines the signal bundle with package and settings data into a RequestParcel future, and that
 * future with device signals into the response future.
 */
package ads.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AdComponent2 extends AdComponent {
    /**
     * Application-level module. initialize reads the clock, executor service, version info,
     * listener config and other shared providers from it through RendererModule's static
     * accessors.
     */
    public final RendererModule appComponent;
    /**
     * Every provider field is assigned once, inside initialize, in the order its dependencies
     * require.
     */
    public Provider<String> stringProvider;
    public Provider<Settings> settingsProvider;
    public Provider<Context> contextProvider;
    public Provider<String> packageNameProvider;
    public Provider<Integer> versionProvider;
    public Provider<String> tokenProvider;
    public Provider<RequestInfo> requestProvider;
    public Provider<StageHandler> signalsProvider;
    public Provider<StageHandler> rendererProvider;

    /**
     * Two-entry map from Stage to handler provider, read by sourceProvider together with
     * requestProvider.
     */
    public Provider<Map<Stage, StageHandler>> rendererMapProvider;
    public Provider<StageTracker> sourceProvider;
    /**
     * listenerSetProvider and extraListenersProvider are the two whole-set contributions merged
     * into eventSetProvider; listenerProvider and eventProvider are its two single contributions.
     */
    public Provider<Set<Subscriber<RequestEventListener>>> listenerSetProvider;

    public Provider<ListenerConfig> configProvider;
    /**
     * Raw-typed set holding the single BaseListenerFactory subscriber; it is the listener set
     * handed to the ListenerHub in bannerProvider.
     */
    public Provider setProvider;
    public Provider<ListenerHub> bannerProvider;
    public Provider<Subscriber<RequestEventListener>> listenerProvider;

    public Provider<AppEvent> viewProvider;
    public Provider<Set<Subscriber<RequestEventListener>>> extraListenersProvider;
    public Provider<EventHolder> holderProvider;
    public Provider<HolderListener> holderListenerProvider;
    public Provider<Subscriber<RequestEventListener>> eventProvider;
    public Provider<Set<Subscriber<RequestEventListener>>> eventSetProvider;

    /**
     * Raw-typed group built by ListenerGroupFactory over eventSetProvider; it is the
     * event-listener input of the RequestScheduler.
     */
    public Provider eventSetSupplier;

    public Provider<RequestScheduler> schedulerProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<DeviceSignalCollector> deviceSignalProvider;
    public Provider<SettingsSnapshot> snapshotProvider;
    public Provider<AdRequestConfig> adRequestProvider;
    public Provider<SessionTracker> sessionTrackerProvider;
    public Provider<AdEventForwarder> adEventProvider;
    public Provider<String> adUnitProvider;
    public Provider<ContextSettings> contextSettingsProvider;
    public Provider<AdUnitSignal> adUnitSignalProvider;
    public Provider<ServiceSignal> serviceSignalProvider;
    public Provider<RequestConfigSignal> requestConfigSignalProvider;
    public Provider<Set<String>> stringSetProvider;
    public Provider<KeyedContextSignal> keyedContextSignalProvider;
    public Provider<Context> appContextProvider;
    public Provider<AppContextSignal> appContextSignalProvider;
    /**
     * Raw-typed request-keys signal built from stringSetProvider; it is one of the twenty-five
     * entries of taskSetProvider.
     */
    public Provider requestKeysSignalProvider;
    public Provider<Bundle> bundleProvider;
    public Provider<ExtrasSignal> extrasSignalProvider;
    public Provider<ContextSignal> contextSignalProvider;
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<PackageSignal> packageSignalProvider;
    public Provider<ScopeStringSignal> scopeStringSignalProvider;
    public Provider<Placement> placementProvider;
    public Provider<PlacementSignal> placementSignalProvider;
    public Provider<AdSource> adSourceProvider;

    public Provider<DeviceContextSignal> deviceContextSignalProvider;
    public Provider<SettingsService> settingsServiceProvider;
    public Provider<AsyncResult<String>> stringFutureProvider;
    public Provider<AsyncStringSignal> asyncStringSignalProvider;
    public Provider<VersionedContextSignal> versionedContextSignalProvider;
    public Provider<RuntimeContextSignal> runtimeContextSignalProvider;
    public Provider<ExecutorSignal> executorSignalProvider;
    public Provider<ModuleContextSignal> moduleContextSignalProvider;
    public Provider<BackgroundSignal> backgroundSignalProvider;
    public Provider<ComponentSignal> componentSignalProvider;
    public Provider<ServiceInfoSignal> serviceInfoSignalProvider;
    public Provider<String> requestStringProvider;
    public Provider<ExtraState> stateProvider;
    public Provider<RequestStateSignal> requestStateSignalProvider;
    public Provider<ScheduledContextSignal> scheduledContextSignalProvider;
    /**
     * The twenty-five signal sources, added one by one in initialize, which taskProvider collects
     * into a Bundle using the background executor.
     */
    public Provider<Set<SignalSource<? extends Signal<Bundle>>>> taskSetProvider;
    public Provider<SignalCollector<Bundle>> taskProvider;
    public Provider<AsyncResult<Bundle>> bundleFutureProvider;
    public Provider<AsyncResult<String>> scheduledStringFutureProvider;
    public Provider<ContentVerticalSettings> optOutSettingsProvider;
    public Provider<AsyncResult<RequestParcel>> requestFutureProvider;
    /**
     * Final output of the graph; provideAd returns its get() value.
     */
    public Provider<AsyncResult<AdResponse>> responseFutureProvider;

    /**
     * Stores appComponent before initialize runs. initialize receives every input as a parameter,
     * so this field is not read during wiring.
     */
    public AdComponent2(RendererModule appComponent, RequestModule requestModule, ClientConfig config, SubscriberFactory subFactory, RendererScope scope, ContextModule contextModule, Placement placement) {
        this.appComponent = appComponent;
        initialize(appComponent, requestModule, config, subFactory, scope, contextModule, placement);
    }

    public AdComponent2(RendererModule appComponent, RequestModule requestModule, ClientConfig config, SubscriberFactory subFactory, RendererScope scope, ContextModule contextModule, Placement placement, AccessMarker marker) {
        this(appComponent, requestModule, config, subFactory, scope, contextModule, placement);
    }

    /**
     * The unchecked suppression covers the raw Provider casts applied to
     * BackgroundExecutorFactory.create() wherever a factory declares a differently typed provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(RendererModule appComponent, RequestModule requestModule, ClientConfig config, SubscriberFactory subFactory, RendererScope scope, ContextModule contextModule, final Placement placement) {
        // Line order matters because each factory receives the current value of the fields passed
        // to it. Moving a line above the one that assigns its input would pass null; for example,
        // sourceProvider must come after both requestProvider and rendererMapProvider.
        this.stringProvider = ScopeStringFactory.create(scope);
        // contextProvider, snapshotProvider, settingsServiceProvider and optOutSettingsProvider
        // all derive from this one settings provider, which is built from the context module, the
        // app-level settings source and the scope string.
        this.settingsProvider = CachedProvider.of(SettingsFactory.create(contextModule, RendererModule.settingsSource(appComponent), stringProvider));
        this.contextProvider = SettingsContextFactory.create(contextModule, settingsProvider);
        this.packageNameProvider = PackageNameFactory.create(contextProvider);
        this.versionProvider = CachedProvider.of(new VersionFactory(requestModule));
        this.tokenProvider = CachedProvider.of(TokenFactory.create());
        // Request info combines the application context, package name, app version info,
        // request-module version and the token. tokenProvider is reused later by the RequestParcel
        // factory.
        this.requestProvider = CachedProvider.of(RequestInfoFactory.create(RendererModule.applicationContext(appComponent), packageNameProvider, RendererModule.versionInfo(appComponent), versionProvider, tokenProvider));
        this.signalsProvider = CachedProvider.of(SignalsStageFactory.create());
        this.rendererProvider = CachedProvider.of(RendererStageFactory.create());
        // builder(2) sizes the map for exactly the two stages put below.
        MapProviderBuilder stageMapBuilder = MapProviderFactory.builder(2);
        stageMapBuilder.put(Stage.SIGNALS, signalsProvider);
        stageMapBuilder.put(Stage.RENDERER, rendererProvider);
        this.rendererMapProvider = stageMapBuilder.build();
        // The stage tracker reads the request info and the two-stage map, so both must already be
        // assigned.
        this.sourceProvider = StageTrackerFactory.create(requestProvider, rendererMapProvider);
        // Here and below, the raw (Provider) casts let the background-executor provider pass where
        // a factory declares a different provider type.
        this.listenerSetProvider = CachedProvider.of(StageListenerSetFactory.create((Provider) BackgroundExecutorFactory.create(), sourceProvider));
        this.configProvider = CachedProvider.of(ListenerConfigFactory.create(RendererModule.listenerConfig(appComponent)));
        // builder(1, 0) means one single provider and no collection providers, which matches the
        // single addProvider call.
        SetProviderBuilder baseListenerSetBuilder = SetProviderFactory.builder(1, 0);
        baseListenerSetBuilder.addProvider(BaseListenerFactory.create());
        this.setProvider = baseListenerSetBuilder.build();
        // The hub takes its config, the one-element base listener set and the app clock;
        // listenerProvider then subscribes to it on the background executor.
        this.bannerProvider = CachedProvider.of(ListenerHubFactory.create(configProvider, setProvider, RendererModule.clock(appComponent)));
        this.listenerProvider = CachedProvider.of(HubSubscriberFactory.create(bannerProvider, (Provider) BackgroundExecutorFactory.create()));
        this.viewProvider = CachedProvider.of(AppEventFactory.create(RendererModule.appEventConfig(appComponent), RendererModule.appEventHandler(appComponent)));
        // Unlike its neighbours, this subscriber set is not wrapped by CachedProvider.of; it is
        // built from the caller's SubscriberFactory and the AppEvent provider.
        this.extraListenersProvider = AppEventSubscriberSetFactory.create(subFactory, viewProvider, (Provider) BackgroundExecutorFactory.create());
        this.holderProvider = CachedProvider.of(EventHolderFactory.create());
        this.holderListenerProvider = HolderListenerFactory.create(holderProvider);
        this.eventProvider = CachedProvider.of(HolderSubscriberFactory.create(holderListenerProvider, (Provider) BackgroundExecutorFactory.create()));
        // builder(2, 2) matches the two addProvider and two addCollectionProvider calls below: two
        // whole sets plus two single subscribers.
        SetProviderBuilder eventSetBuilder = SetProviderFactory.builder(2, 2);
        eventSetBuilder.addCollectionProvider(listenerSetProvider);
        eventSetBuilder.addProvider(listenerProvider);
        eventSetBuilder.addCollectionProvider(extraListenersProvider);
        eventSetBuilder.addProvider(eventProvider);
        this.eventSetProvider = eventSetBuilder.build();
        this.eventSetSupplier = ListenerGroupFactory.create(this.eventSetProvider);
        // The scheduler takes the background executor, the app executor service and the merged
        // listener group. schedulerProvider later drives the signal bundle, scheduled string,
        // RequestParcel and AdResponse futures.
        this.schedulerProvider = CachedProvider.of(RequestSchedulerFactory.create(BackgroundExecutorFactory.create(), RendererModule.executorService(appComponent), eventSetSupplier));
        // Device info and its collector are built with new rather than create, and they are used
        // only by responseFutureProvider.
        this.deviceInfoProvider = new DeviceInfoFactory(RendererModule.applicationContext(appComponent));
        this.deviceSignalProvider = new DeviceSignalCollectorFactory((Provider) BackgroundExecutorFactory.create(), deviceInfoProvider);
        this.snapshotProvider = SettingsSnapshotFactory.create(contextModule, settingsProvider);
        // The ad request config comes from the scope and feeds the session tracker, several
        // signals and the ad source.
        this.adRequestProvider = AdRequestConfigFactory.create(scope);
        // This starts the session chain: the clock and settings snapshot feed SessionTracker, the
        // AdEventForwarder reports into it, and the ad-unit id provider takes the scope plus that
        // forwarder.
        this.sessionTrackerProvider = CachedProvider.of(SessionTrackerFactory.create(RendererModule.clock(appComponent), snapshotProvider, adRequestProvider));
        this.adEventProvider = CachedProvider.of(AdEventForwarderFactory.create(RendererModule.clock(appComponent), sessionTrackerProvider));
        this.adUnitProvider = AdUnitIdFactory.create(scope, this.adEventProvider);
        this.contextSettingsProvider = CachedProvider.of(ContextSettingsFactory.create(contextProvider, snapshotProvider));
        // The ad-unit signal reuses the same forwarder, context settings and ad request config as
        // the session chain above.
        this.adUnitSignalProvider = AdUnitSignalFactory.create(adUnitProvider, RendererModule.adUnitSettings(appComponent), adEventProvider, contextSettingsProvider, adRequestProvider);
        this.serviceSignalProvider = ServiceFactory.create(RendererModule.sharedSignal(appComponent), adRequestProvider, contextProvider, RendererModule.serviceInfo(appComponent));
        this.requestConfigSignalProvider = RequestConfigSignalFactory.create(adRequestProvider);
        // Request keys come from the request module and feed both the keyed-context signal and the
        // request-keys signal.
        this.stringSetProvider = CachedProvider.of(new RequestKeysFactory(requestModule));
        this.keyedContextSignalProvider = KeyedContextSignalFactory.create(BackgroundExecutorFactory.create(), contextProvider, stringSetProvider);
        // appContextProvider is shared by the app-context signal, application and package info,
        // the request-state signal and the scheduled string future.
        this.appContextProvider = CachedProvider.of(ScopeContextFactory.create(scope, contextProvider));
        this.appContextSignalProvider = AppContextSignalFactory.create(appContextProvider, BackgroundExecutorFactory.create());
        this.requestKeysSignalProvider = RequestKeysSignalFactory.create(stringSetProvider);
        this.bundleProvider = BundleBuilderFactory.create(scope);
        this.extrasSignalProvider = ExtrasSignalFactory.create(BackgroundExecutorFactory.create(), bundleProvider);
        this.contextSignalProvider = ContextSignalFactory.create(contextProvider, BackgroundExecutorFactory.create());
        // Application info is left unwrapped, while package info, which depends on it, is wrapped
        // by CachedProvider.of.
        this.applicationInfoProvider = ApplicationInfoFactory.create(appContextProvider);
        this.packageInfoProvider = CachedProvider.of(PackageInfoFactory.create(appContextProvider, applicationInfoProvider));
        this.packageSignalProvider = PackageSignalFactory.create(applicationInfoProvider, packageInfoProvider);
        this.scopeStringSignalProvider = ScopeStringSignalFactory.create(RendererModule.applicationContext(appComponent), stringProvider);
        // The placement argument is the only constructor input turned directly into a provider,
        // and only the placement signal uses it.
        this.placementProvider = InstanceProvider.ofNullable(placement);
        this.placementSignalProvider = PlacementSignalFactory.create(placementProvider);
        this.adSourceProvider = AdSourceFactory.create(BackgroundExecutorFactory.create(), adRequestProvider);
        this.deviceContextSignalProvider = DeviceContextSignalFactory.create(BackgroundExecutorFactory.create(), contextProvider);
        this.settingsServiceProvider = SettingsServiceFactory.create(contextModule, settingsProvider);
        // The string future draws on the settings service and context using the background
        // executor; the async string signal below wraps it.
        this.stringFutureProvider = CachedProvider.of(AsyncStringFactory.create(settingsServiceProvider, contextProvider, BackgroundExecutorFactory.create()));
        this.asyncStringSignalProvider = AsyncStringSignalFactory.create(stringFutureProvider, (Provider) BackgroundExecutorFactory.create());
        this.versionedContextSignalProvider = VersionedContextSignalFactory.create(BackgroundExecutorFactory.create(), contextProvider, RendererModule.versionInfo(appComponent));
        this.runtimeContextSignalProvider = RuntimeContextSignalFactory.create(BackgroundExecutorFactory.create(), contextProvider);
        this.executorSignalProvider = ExecutorSignalFactory.create(BackgroundExecutorFactory.create());
        this.moduleContextSignalProvider = ModuleContextSignalFactory.create(RendererModule.moduleInfo(appComponent), BackgroundExecutorFactory.create(), contextProvider);
        this.backgroundSignalProvider = BackgroundSignalFactory.create(BackgroundExecutorFactory.create());
        this.componentSignalProvider = ComponentSignalFactory.create(BackgroundExecutorFactory.create(), RendererModule.componentInfo(appComponent));
        this.serviceInfoSignalProvider = ServiceInfoSignalFactory.create((Provider) BackgroundExecutorFactory.create(), RendererModule.serviceInfo(appComponent));
        // The request string from the request module is used only by the request-state signal.
        this.requestStringProvider = CachedProvider.of(new RequestStringFactory(requestModule));
        this.stateProvider = CachedProvider.of(ExtraStateFactory.create(RendererModule.stateSource(appComponent)));
        // The request-state signal has the widest input list: both executors, the request string,
        // the app state config, the app context, the ad request config and the extra state.
        this.requestStateSignalProvider = RequestStateSignalFactory.create(BackgroundExecutorFactory.create(), RendererModule.executorService(appComponent), requestStringProvider, RendererModule.stateConfig(appComponent), appContextProvider, adRequestProvider, stateProvider);
        this.scheduledContextSignalProvider = ScheduledContextSignalFactory.create(contextProvider, RendererModule.executorService(appComponent), (Provider) BackgroundExecutorFactory.create());
        // builder(25, 0) matches the twenty-five addProvider calls that follow; there are no
        // collection providers.
        SetProviderBuilder signalSetBuilder = SetProviderFactory.builder(25, 0);
        signalSetBuilder.addProvider(this.adUnitSignalProvider);
        signalSetBuilder.addProvider(this.serviceSignalProvider);
        signalSetBuilder.addProvider(this.requestConfigSignalProvider);
        signalSetBuilder.addProvider(this.keyedContextSignalProvider);
        signalSetBuilder.addProvider(this.appContextSignalProvider);
        signalSetBuilder.addProvider(this.requestKeysSignalProvider);
        signalSetBuilder.addProvider(this.extrasSignalProvider);
        signalSetBuilder.addProvider(this.contextSignalProvider);
        signalSetBuilder.addProvider(this.packageSignalProvider);
        signalSetBuilder.addProvider(this.scopeStringSignalProvider);
        signalSetBuilder.addProvider(this.placementSignalProvider);
        signalSetBuilder.addProvider(this.adSourceProvider);
        signalSetBuilder.addProvider(this.deviceContextSignalProvider);
        signalSetBuilder.addProvider(this.asyncStringSignalProvider);
        signalSetBuilder.addProvider(this.versionedContextSignalProvider);
        // Two entries come straight from the app module rather than from fields: the shared signal
        // here, which is also given to serviceSignalProvider, and the extra signal two lines down.
        signalSetBuilder.addProvider(RendererModule.sharedSignal(appComponent));
        signalSetBuilder.addProvider(this.runtimeContextSignalProvider);
        signalSetBuilder.addProvider(RendererModule.extraSignal(appComponent));
        signalSetBuilder.addProvider(this.executorSignalProvider);
        signalSetBuilder.addProvider(this.moduleContextSignalProvider);
        signalSetBuilder.addProvider(this.backgroundSignalProvider);
        signalSetBuilder.addProvider(this.componentSignalProvider);
        signalSetBuilder.addProvider(this.serviceInfoSignalProvider);
        signalSetBuilder.addProvider(this.requestStateSignalProvider);
        signalSetBuilder.addProvider(this.scheduledContextSignalProvider);
        this.taskSetProvider = signalSetBuilder.build();
        // The double cast turns the background-executor provider into the Provider<Executor> that
        // the collector declares.
        this.taskProvider = SignalCollectorFactory.create((Provider<Executor>) (Provider) BackgroundExecutorFactory.create(), taskSetProvider);
        // bundleFutureProvider runs the signal collector through the scheduler, which yields the
        // Bundle future that the RequestParcel needs.
        this.bundleFutureProvider = CachedProvider.of(SignalBundleFactory.create(schedulerProvider, taskProvider));
        this.scheduledStringFutureProvider = CachedProvider.of(ScheduledStringFactory.create(schedulerProvider, appContextProvider));
        this.optOutSettingsProvider = ContentVerticalSettingsFactory.create(contextModule, settingsProvider);
        // The RequestParcel future joins the signal bundle and scheduled string futures with
        // version, application and package info, the package name, request defaults, the
        // content-vertical settings and the token.
        this.requestFutureProvider = CachedProvider.of(RequestParcelFactory.create(schedulerProvider, bundleFutureProvider, RendererModule.versionInfo(appComponent), applicationInfoProvider, packageNameProvider, RequestDefaultsFactory.create(), packageInfoProvider, scheduledStringFutureProvider, optOutSettingsProvider, tokenProvider));
        // Built with new, this combines the scheduler, the device signals and the RequestParcel
        // future into the AdResponse future.
        this.responseFutureProvider = CachedProvider.of(new AdResponseFactory(schedulerProvider, deviceSignalProvider, requestFutureProvider));
    }

    /**
     * This is valid only after initialize has run, which the constructor ensures; before that the
     * field would be null.
     */
    @Override
    public final AsyncResult<AdResponse> provideAd() {
        return responseFutureProvider.get();
    }
}
