/*
 * Wires an ad-rendering object graph. The constructor turns a set of module objects into a chain
 * of Provider fields, each built from providers assigned before it: HTTP and web-view helpers,
 * signal collectors merged into a request payload, renderer pipelines and per-event subscriber
 * sets. buildRenderData then resolves many of these providers with get() and builds a new
 * RenderData around load subscribers, a load scheduler, a command router and a loader chain. The
 * two factory methods build sub-components that take this component, and the static getters hand
 * single providers to other classes. Every field is assigned in the constructor, and the other
 * methods here only read them.
 */
package ads.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import ads.client.media.MediaListener;
import ads.client.overlay.OverlayListener;
import ads.client.tracking.api.TrackingCallback;
import ads.client.video.VideoListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the graph in public fields: the module objects as final fields and the providers as
 * non-final ones. Providers are combined through CachingProviders.cached, OnceProviders.wrap,
 * InstanceProviders, and the SetProviders and MapProviders builders. Because all fields are
 * public, other classes can read a provider directly as well as through the static getters.
 */
public final class AdRendererComponent extends BaseComponent {

  /**
   * Kept after construction because buildRenderData still reads the module's static accessors,
   * such as scheduledExecutor, browserSettings, versionSource and eventReporter.
   */
  public final RendererModule rendererModule;
  /**
   * Read again by buildRenderData for the forwarder load subscriber; the constructor also passes
   * it to each forwarder subscriber factory for open, ad-event, close and failure events.
   */
  public final ClientConfig clientConfig;
  /**
   * Holds the SubscriberFactory argument. buildRenderData reads it for the app-event load
   * subscriber, while the constructor uses its parameter directly for the other app-event
   * subscriber sets.
   */
  public final SubscriberFactory signalsProvider;
  /**
   * buildRenderData passes this to RequestScopeFactory.provide once for each consumer that needs a
   * request scope: the scheduler, the ad info loader and the render data.
   */
  public final RendererScope rendererScope;
  /**
   * Used after construction by getSignals and buildRenderData, together with a resolved
   * RequestContext from contextProvider rather than with the provider itself.
   */
  public final ContextModule contextModule;
  /**
   * Only read at the end of buildRenderData. It is null when the instance comes from the marker
   * overload, which passes null in this position.
   */
  public final ExecutorsModule executorsModule;
  /**
   * Returned by getAdConfig. The constructor also feeds it to BridgeHolderFactory and
   * AdConfigInstanceFactory.
   */
  public final AdConfig adConfig;
  /**
   * Three config providers exist and they differ in type: this String provider comes from
   * rendererScope, adConfigHolderProvider from the keyProvider argument, and
   * adConfigInstanceProvider from adConfig.
   */
  public Provider<String> adConfigProvider;
  public Provider<RequestContext> contextProvider;
  public Provider<ContextHolder> contextHolderProvider;
  public Provider<RequestScope> scopeProvider;
  public Provider<AdRenderer> rendererProvider;
  public Provider<AdEventForwarder> rendererFactoryProvider;
  public Provider<Context> appContextProvider;
  public Provider<String> userAgentProvider;
  public Provider<String> deviceIdProvider;
  public Provider<HttpClient> httpProvider;
  public Provider<AdConfigHolder> adConfigHolderProvider;
  public Provider<WebViewHolder> webViewProvider;
  public Provider<Subscriber<AdLoadListener>> webViewSetupProvider;
  public Provider<SignalsHolder> signalsHolderProvider;
  public Provider<UrlTracker> urlProvider;
  public Provider<Subscriber<AdLoadListener>> urlSetupProvider;
  public Provider<EventStore> eventsProvider;
  public Provider<EventsHolder> eventsHolderProvider;
  public Provider<Subscriber<AdLoadListener>> eventsSetupProvider;
  public Provider<AppEvent> bridgeProvider;
  public Provider packageInfoProvider;
  public Provider<Subscriber<AdLoadListener>> loggerProvider;
  public Provider<Context> appContextSupplier;
  public Provider<AdsSource> adsProvider;
  public Provider<NetworkMonitor> networkProvider;
  public Provider<SignalSource> signalRendererProvider;
  public Provider<SignalSource> rtbRendererProvider;
  public Provider<Map<SignalKind, SignalSource>> rendererMapProvider;
  public Provider<Bidder> bidderProvider;
  public Provider<Set<Subscriber<SignalListener>>> signalSetProvider;
  public Provider signalSetBuilder;
  public Provider<SignalHelper> signalHelperProvider;
  public Provider<Subscriber<SignalListener>> signalSetupProvider;
  public Provider<Set<Subscriber<SignalListener>>> signalSetSupplier;
  public Provider<SignalEncoder> signalEncoderProvider;
  public Provider<Subscriber<SignalListener>> signalEncoderSetupProvider;
  public Provider<Set<Subscriber<SignalListener>>> allSignalsSet;
  public Provider signalListenerRegistryProvider;
  public Provider<Session> sessionProvider;
  public Provider<ApplicationInfo> applicationInfoProvider;
  public Provider<PackageInfo> packageInfoHolder;
  public Provider<TokenSource> tokenProvider;
  public Provider<String> adIdProvider;
  public Provider<Storage> storageProvider;
  public Provider<Tracker> trackerProvider;
  public Provider<AdCache> cacheProvider;
  public Provider<FileSource> fileProvider;
  public Provider<BridgeHolder> bridgeHolderProvider;
  public Provider<Set<String>> cookieSetSupplier;
  public Provider<Set<String>> cookieSetProvider;
  public Provider<CookieSignalCollector> cookieSignalCollectorProvider;
  public Provider<ContextSignalCollector> contextSignalCollectorProvider;
  public Provider cookieSetSignalProvider;
  public Provider<Bundle> extrasBundleProvider;
  public Provider<ExtrasSignalCollector> extrasSignalCollectorProvider;
  public Provider<DeviceSignalCollector> deviceSignalCollectorProvider;
  public Provider<PackageSignalCollector> packageSignalCollectorProvider;
  public Provider<ConfigSignalCollector> configSignalCollectorProvider;
  public Provider<AdConfigSignalCollector> adConfigSignalCollectorProvider;
  public Provider<FutureObjects> futureObjectsProvider;
  public Provider<SystemSignalCollector> systemSignalCollectorProvider;
  public Provider<ContextSettings> contextSettingsProvider;
  public Provider<PendingResult<String>> settingsFutureProvider;
  public Provider<SettingsSignalCollector> settingsSignalCollectorProvider;
  public Provider<NetworkSignalCollector> networkSignalCollectorProvider;
  public Provider<FutureQueue> futureQueueProvider;
  public Provider<RuntimeSignalCollector> runtimeSignalCollectorProvider;
  public Provider<Mediator> mediatorProvider;
  public Provider<EnvironmentSignalCollector> environmentSignalCollectorProvider;
  public Provider<ClientSignalCollector> clientSignalCollectorProvider;
  public Provider<ModuleSignalCollector> moduleSignalCollectorProvider;
  public Provider<FutureLinks> futureLinksProvider;
  public Provider<RequestSignalCollector> requestSignalCollectorProvider;
  public Provider<AppSignalCollector> appSignalCollectorProvider;
  public Provider<Set<SignalCollector<? extends Signal<Bundle>>>> signalCollectorsProvider;
  public Provider<SignalAggregator<Bundle>> signalAggregatorProvider;
  public Provider<PendingResult<Bundle>> signalsBundleProvider;
  public Provider<PendingResult<String>> sessionStringProvider;
  public Provider<PendingResult<AdRequestPayload>> requestFutureProvider;
  public Provider<ContentUrlOptOutListener> contentUrlOptOutProvider;
  public Provider<LoadCoordinator> loadCoordinatorProvider;
  public Provider<Subscriber<AdImpressionListener>> storageImpressionSubscriberProvider;
  public Provider<Subscriber<AdImpressionListener>> webViewImpressionSubscriberProvider;
  public Provider<Subscriber<AdImpressionListener>> eventsImpressionSubscriberProvider;
  public Provider<Set<Subscriber<AdImpressionListener>>> appEventImpressionSubscribersProvider;
  public Provider<Set<Subscriber<AdImpressionListener>>> networkImpressionSubscribersProvider;
  public Provider<MonitorOptions> monitorOptionsProvider;
  public Provider<MonitorSettings> monitorSettingsProvider;
  public Provider<MonitorBuilder> monitorBuilderProvider;
  public Provider<Monitor> monitorProvider;
  public Provider<Subscriber<AdImpressionListener>> monitorImpressionSubscriberProvider;
  public Provider<Set<Subscriber<AdImpressionListener>>> impressionSubscribersProvider;
  public Provider<RenderEventSource> renderEventSourceProvider;
  public Provider<ScopeOptions> scopeOptionsProvider;
  public Provider<ResponseHandler> responseHandlerProvider;
  public Provider<AdConfig> adConfigInstanceProvider;
  public Provider<RendererScope.Key> scopeKeyProvider;
  public Provider<NetworkModule> networkModuleProvider;
  public Provider<RecursiveRenderer> recursiveRendererProvider;
  public Provider<Map<String, RendererAdapter<FutureListHolder>>> recursiveRendererMapProvider;
  public Provider<BaseComponent> selfProvider;
  public Provider<ThirdPartyAdapter> thirdPartyAdapterProvider;
  public Provider<RendererPipeline<NativeAd, ThirdPartyResult, RendererError>> thirdPartyPipelineProvider;
  public Provider<RtbRequestBuilder> rtbRequestBuilderProvider;
  public Provider<RtbAdapter> rtbAdapterProvider;
  public Provider<RendererPipeline<NativeAd, RtbResult, RendererError>> rtbPipelineProvider;
  public Provider<Map<String, RendererAdapter<NativeAd>>> thirdPartyRendererMapProvider;
  public Provider<UrlLoader> urlLoaderProvider;
  public Provider<ResourceLoader> resourceLoaderProvider;
  public Provider<FlagSet> flagSetProvider;
  public Provider<WebViewCreator> webViewCreatorProvider;
  public Provider<FirstPartyLoader> firstPartyLoaderProvider;
  public Provider<FirstPartyRequest> firstPartyRequestProvider;
  public Provider<FirstPartyParser> firstPartyParserProvider;
  public Provider<FirstPartyPipeline> firstPartyPipelineProvider;
  public Provider<FirstPartyAdapter> firstPartyAdapterProvider;
  public Provider<Map<String, DirectRendererAdapter<NativeAd>>> firstPartyRendererMapProvider;
  public Provider<RendererSelector<SelectionResult>> defaultRendererSelectorProvider;
  /**
   * Raw type; buildRenderData casts the result of get() to RendererSelector before handing it to
   * the loader chain.
   */
  public Provider rendererSelectorProvider;
  public Provider<Subscriber<Object>> webViewObjectSubscriberProvider;
  public Provider<Set<Subscriber<Object>>> objectSubscribersProvider;
  public Provider<ObjectEventDispatcher> objectEventDispatcherProvider;
  public Provider<AdViewBuilder> adViewBuilderProvider;
  public Provider<RendererLoader<AdViewResult>> rendererLoaderProvider;
  public Provider<Set<Subscriber<AdClickListener>>> appEventClickSubscribersProvider;
  public Provider<Set<Subscriber<AdClickListener>>> networkClickSubscribersProvider;
  public Provider<Subscriber<AdOpenListener>> forwarderOpenSubscriberProvider;
  public Provider<Set<Subscriber<AdOpenListener>>> appEventOpenSubscribersProvider;
  public Provider<Set<Subscriber<AdOpenListener>>> networkOpenSubscribersProvider;
  public Provider<Subscriber<AdEventListener>> forwarderAdEventSubscriberProvider;
  public Provider<Subscriber<AdEventListener>> webViewAdEventSubscriberProvider;
  public Provider<Set<Subscriber<AdEventListener>>> appEventAdEventSubscribersProvider;
  public Provider<Set<Subscriber<AdEventListener>>> networkAdEventSubscribersProvider;
  public Provider<Subscriber<AdCloseListener>> forwarderCloseSubscriberProvider;
  public Provider<Subscriber<AdCloseListener>> webViewCloseSubscriberProvider;
  public Provider<Set<Subscriber<AdCloseListener>>> appEventCloseSubscribersProvider;
  public Provider<Set<Subscriber<AdCloseListener>>> networkCloseSubscribersProvider;
  public Provider<Set<Subscriber<AdResumeListener>>> networkResumeSubscribersProvider;
  public Provider<Subscriber<AdFailureListener>> forwarderFailureSubscriberProvider;
  public Provider<Subscriber<AdFailureListener>> webViewFailureSubscriberProvider;
  public Provider<Subscriber<AdFailureListener>> eventsFailureSubscriberProvider;
  public Provider<Set<Subscriber<AdFailureListener>>> appEventFailureSubscribersProvider;
  public Provider<Set<Subscriber<AdFailureListener>>> networkFailureSubscribersProvider;
  public Provider<Set<Subscriber<AdFailureListener>>> networkErrorSubscribersProvider;
  public Provider<Subscriber<AdFailureListener>> monitorFailureSubscriberProvider;
  public Provider<Set<Subscriber<OverlayListener>>> appEventOverlaySubscribersProvider;
  public Provider<Set<Subscriber<OverlayListener>>> networkOverlaySubscribersProvider;
  public Provider<Set<Subscriber<OverlayListener>>> overlaySubscribersProvider;
  public Provider<OverlayDispatcher> overlayDispatcherProvider;
  public Provider<Set<Subscriber<TrackingCallback>>> trackingSubscribersProvider;
  public Provider<Set<Subscriber<MediaListener>>> mediaSubscribersProvider;
  public Provider<Set<Subscriber<AppEventListener>>> appEventListenerSubscribersProvider;
  public Provider<Set<Subscriber<VideoListener>>> networkVideoSubscribersProvider;
  public Provider<Set<Subscriber<VideoListener>>> videoSubscribersProvider;
  public Provider<VideoDispatcher> videoDispatcherProvider;

  /**
   * Assigns the providers in dependency order. Java evaluates each factory call's arguments when
   * its line runs, so any field passed to a factory must already be assigned above it; otherwise
   * the factory receives null, and the compiler will not flag it. Moving a line above the fields
   * it reads therefore breaks the graph silently. The constructor itself never calls get() on any
   * provider.
   */
  public AdRendererComponent(
      RendererModule rendererModule,
      AdConfig adConfig,
      ClientConfig clientConfig,
      BridgeModule bridgeFactory,
      WebSettingsModule webSettings,
      SubscriberFactory subscriberFactory,
      NetworkModule networkModule,
      RendererScope rendererScope,
      ContextModule contextModule,
      ExecutorsModule executorsModule,
      AdConfigHolder keyProvider) {
    super();
    this.rendererModule = rendererModule;
    this.clientConfig = clientConfig;
    this.signalsProvider = subscriberFactory;
    this.rendererScope = rendererScope;
    this.contextModule = contextModule;
    this.executorsModule = executorsModule;
    this.adConfig = adConfig;
    // Request-scoped values start here. contextProvider combines contextModule, the module's
    // request config and this String provider. The context holder, app context, signals holder and
    // context settings providers below each derive from contextModule and contextProvider.
    adConfigProvider = AdConfigStringFactory.create(rendererScope);
    // The derived providers and getSignals all read through this CachingProviders.cached wrapper,
    // not through RequestContextFactory's provider directly.
    contextProvider =
        CachingProviders.cached(
            RequestContextFactory.create(
                contextModule, RendererModule.requestConfig(rendererModule), adConfigProvider));
    this.contextHolderProvider = ContextHolderFactory.create(contextModule, contextProvider);
    this.scopeProvider = RequestScopeFactory.create(rendererScope);
    // The renderer takes the event reporter, the context holder and the request scope. It is
    // reached later only through the forwarder built next.
    this.rendererProvider =
        CachingProviders.cached(
            AdRendererFactory.create(
                RendererModule.eventReporter(rendererModule), contextHolderProvider, scopeProvider));
    // The forwarder wraps rendererProvider together with the event reporter. adIdProvider,
    // trackerProvider, the forwarder subscribers for opens, ad events, closes and failures, and
    // the forwarder load subscriber in buildRenderData all take this provider.
    this.rendererFactoryProvider =
        CachingProviders.cached(
            AdEventForwarderFactory.create(RendererModule.eventReporter(rendererModule), rendererProvider));
    // The first of two app-context providers. This one comes straight from the context module;
    // appContextSupplier, built further down, is scoped by rendererScope on top of it.
    this.appContextProvider = AppContextFactory.create(contextModule, contextProvider);
    // Not wrapped, unlike the device id. Its consumers are the HTTP client and the request payload
    // future.
    this.userAgentProvider = UserAgentFactory.create(appContextProvider);
    // Shared by the HTTP client and the request payload future, so both read through the same
    // cached wrapper.
    this.deviceIdProvider = CachingProviders.cached(DeviceIdFactory.create());
    // A single HTTP client provider serves the web-view holder, the bidder, the web-view creator
    // and the first-party request factory.
    this.httpProvider =
        CachingProviders.cached(
            HttpClientFactory.create(
                RendererModule.appContext(rendererModule),
                userAgentProvider,
                RendererModule.sdkInfo(rendererModule),
                ClientVersionFactory.create(),
                deviceIdProvider));
    // keyProvider goes through InstanceProviders.ofNullable, while the component itself later goes
    // through InstanceProviders.of. The marker overload passes null here. Consumers are the
    // web-view holder and the ad-config signal collector.
    this.adConfigHolderProvider = InstanceProviders.ofNullable(keyProvider);
    // The web-view holder is shared by the load, impression, object, ad-event, close and failure
    // web-view subscribers. Each of them also takes the background executor provider.
    this.webViewProvider =
        CachingProviders.cached(WebViewHolderFactory.create(httpProvider, adConfigHolderProvider));
    // The (Provider) cast drops the type argument of BackgroundExecutors.provider() so that it
    // fits the factory's parameter. Generics are erased, so the cast itself checks nothing about
    // the element type at runtime. The same cast recurs throughout the constructor.
    this.webViewSetupProvider =
        CachingProviders.cached(
            WebViewLoadSubscriberFactory.create(webViewProvider, (Provider) BackgroundExecutors.provider()));
    // Built from the provider, whereas getSignals uses the value overload with
    // contextProvider.get(). This provider feeds the URL tracker, the token source, the request
    // future and the content-URL opt-out handler.
    this.signalsHolderProvider = SignalsHolderFactory.create(contextModule, contextProvider);
    // Combines both the app context and the request scope with the module's sdkInfo and urlConfig.
    // The result is used only by the URL load subscriber.
    this.urlProvider =
        CachingProviders.cached(
            UrlTrackerFactory.create(
                appContextProvider,
                scopeProvider,
                RendererModule.sdkInfo(rendererModule),
                signalsHolderProvider,
                RendererModule.urlConfig(rendererModule)));
    // webSettings is used only here, to build the URL load subscriber.
    this.urlSetupProvider = CachingProviders.cached(UrlLoadSubscriberFactory.create(webSettings, urlProvider));
    // The event store is used twice. The holder wraps it for the load, impression and failure
    // subscribers, and the signal helper reads it directly.
    this.eventsProvider =
        CachingProviders.cached(EventStoreFactory.create(RendererModule.eventConfig(rendererModule)));
    this.eventsHolderProvider =
        CachingProviders.cached(
            EventsHolderFactory.create(eventsProvider, RendererModule.eventConfig(rendererModule)));
    this.eventsSetupProvider =
        CachingProviders.cached(
            EventsLoadSubscriberFactory.create(eventsHolderProvider, (Provider) BackgroundExecutors.provider()));
    // Built from the module's appEventSource and adapterRegistry. The app-event subscriber sets
    // for signals, impressions, clicks, opens, ad events, closes, failures and overlays each pair
    // this provider with subscriberFactory and the background executor, as does the app-event load
    // subscriber in buildRenderData.
    this.bridgeProvider =
        CachingProviders.cached(
            AppEventFactory.create(
                RendererModule.appEventSource(rendererModule), RendererModule.adapterRegistry(rendererModule)));
    // Raw-typed provider whose only consumer is the logger load subscriber built next.
    this.packageInfoProvider =
        PackageInfoSourceFactory.create(appContextProvider, RendererModule.packageManagerSource(rendererModule));
    this.loggerProvider =
        CachingProviders.cached(
            LoggerSubscriberFactory.create(packageInfoProvider, (Provider) BackgroundExecutors.provider()));
    // Scoped app context. The package, cookie-free context collectors, renderer adapters,
    // first-party chain and ad-view builder take this one. The HTTP client, URL tracker and
    // several collectors take appContextProvider instead.
    this.appContextSupplier =
        CachingProviders.cached(ScopedContextFactory.create(rendererScope, appContextProvider));
    // Not wrapped and not passed to any other factory here. Its only reader is buildRenderData,
    // through CachingProviders.lazy.
    this.adsProvider =
        AdsSourceFactory.create(
            RendererModule.appContext(rendererModule),
            RendererModule.viewHost(rendererModule),
            DefaultOptionsFactory.create(),
            RendererModule.adsOptions(rendererModule),
            RendererModule.adsDelegate(rendererModule));
    this.networkProvider = CachingProviders.cached(NetworkMonitorFactory.create());
    this.signalRendererProvider = CachingProviders.cached(SignalsSourceFactory.create());
    this.rtbRendererProvider = CachingProviders.cached(RendererSourceFactory.create());
    // The argument to MapProviders.builder equals the number of put calls that follow: 2 here,
    // then 1, 2 and 1 for the renderer maps built later. This map keys the two cached sources by
    // SignalKind for the bidder.
    MapProviderBuilder rendererMapBuilder = MapProviders.builder(2);
    rendererMapBuilder.put(SignalKind.SIGNALS, signalRendererProvider);
    rendererMapBuilder.put(SignalKind.RENDERER, rtbRendererProvider);
    this.rendererMapProvider = rendererMapBuilder.build();
    this.bidderProvider = BidderFactory.create(httpProvider, rendererMapProvider);
    this.signalSetProvider =
        CachingProviders.cached(
            BidderSignalSubscribersFactory.create((Provider) BackgroundExecutors.provider(), bidderProvider));
    // SetProviders.builder takes two counts that match the calls that follow. The first equals the
    // add calls, which take single providers, and the second equals the addAll calls, which take
    // whole sets. Here they are 1 and 0: one event-signal subscriber and no sets. The one-element
    // set goes only to SignalHelperFactory.
    SetProviderBuilder eventSignalBuilder = SetProviders.builder(1, 0);
    eventSignalBuilder.add(EventSignalSubscriberFactory.create());
    this.signalSetBuilder = eventSignalBuilder.build();
    this.signalHelperProvider =
        CachingProviders.cached(
            SignalHelperFactory.create(
                eventsProvider, signalSetBuilder, RendererModule.eventReporter(rendererModule)));
    this.signalSetupProvider =
        CachingProviders.cached(
            SignalHelperSubscriberFactory.create(signalHelperProvider, (Provider) BackgroundExecutors.provider()));
    // A set provider, not a single subscriber, which is why it is merged below with addAll.
    this.signalSetSupplier =
        AppEventSignalSubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.signalEncoderProvider = SignalEncoderFactory.create(networkProvider);
    this.signalEncoderSetupProvider =
        CachingProviders.cached(
            SignalEncoderSubscriberFactory.create(signalEncoderProvider, (Provider) BackgroundExecutors.provider()));
    // Counts 2 and 2 match two add calls, for the helper and encoder subscribers, and two addAll
    // calls, for the bidder and app-event sets. The merged set is the only input of the listener
    // registry, which in turn feeds the session.
    SetProviderBuilder allSignalsBuilder = SetProviders.builder(2, 2);
    allSignalsBuilder.addAll(signalSetProvider);
    allSignalsBuilder.add(signalSetupProvider);
    allSignalsBuilder.addAll(signalSetSupplier);
    allSignalsBuilder.add(signalEncoderSetupProvider);
    this.allSignalsSet = allSignalsBuilder.build();
    this.signalListenerRegistryProvider = SignalListenerRegistryFactory.create(allSignalsSet);
    // The session combines the background executor, the module's scheduled executor and the
    // listener registry. The signals bundle, the session string, the request future and both
    // renderer pipelines depend on it, and buildRenderData resolves it twice.
    this.sessionProvider =
        CachingProviders.cached(
            SessionFactory.create(
                BackgroundExecutors.provider(),
                RendererModule.scheduledExecutor(rendererModule),
                signalListenerRegistryProvider));
    // The application info and the package info built from it are both shared. The package signal
    // collector takes both, while the token source and request future take them selectively.
    this.applicationInfoProvider = ApplicationInfoFactory.create(appContextSupplier);
    this.packageInfoHolder =
        CachingProviders.cached(PackageInfoFactory.create(appContextSupplier, applicationInfoProvider));
    // Created with new instead of a create method, and not wrapped. It is the first of the
    // twenty-six entries in the signal collector set.
    this.tokenProvider =
        new TokenSourceFactory(BackgroundExecutors.provider(), scopeProvider, packageInfoHolder, signalsHolderProvider);
    // Derived from rendererScope and the forwarder. Its consumers are the tracker and the response
    // handler, each of which also receives the module's adIdSource.
    this.adIdProvider = AdIdFactory.create(rendererScope, rendererFactoryProvider);
    this.storageProvider = CachingProviders.cached(StorageFactory.create(appContextProvider, contextHolderProvider));
    this.trackerProvider =
        TrackerFactory.create(
            adIdProvider,
            RendererModule.adIdSource(rendererModule),
            rendererFactoryProvider,
            storageProvider,
            scopeProvider);
    // Takes the module's cacheSignalCollector. That same provider is also added to the collector
    // set on its own, so both it and this service appear there.
    this.cacheProvider =
        ServiceFactory.create(
            RendererModule.cacheSignalCollector(rendererModule),
            scopeProvider,
            appContextProvider,
            RendererModule.moduleInfo(rendererModule));
    this.fileProvider = FileSourceFactory.create(scopeProvider);
    // Depends only on adConfig. The cookie set supplier, the renderer selector and
    // getBridgeHolderProvider all read it.
    this.bridgeHolderProvider = BridgeHolderFactory.create(adConfig);
    this.cookieSetSupplier = new CookieSetFactory(bridgeHolderProvider);
    // Counts 1 and 1: addAll merges the adConfig-driven cookie set, and add contributes one
    // default cookie provider. The merged set feeds the cookie signal collector and the cookie-set
    // signal.
    SetProviderBuilder cookieSetBuilder = SetProviders.builder(1, 1);
    cookieSetBuilder.addAll(cookieSetSupplier);
    cookieSetBuilder.add(DefaultCookiesFactory.create());
    this.cookieSetProvider = cookieSetBuilder.build();
    this.cookieSignalCollectorProvider =
        CookieSignalCollectorFactory.create(BackgroundExecutors.provider(), appContextProvider, cookieSetProvider);
    this.contextSignalCollectorProvider =
        ContextSignalCollectorFactory.create(appContextSupplier, BackgroundExecutors.provider());
    this.cookieSetSignalProvider = CookieSetSignalFactory.create(cookieSetProvider);
    // The extras bundle is taken from rendererScope, and its only consumer is the extras
    // collector.
    this.extrasBundleProvider = BundleBuilderFactory.create(rendererScope);
    this.extrasSignalCollectorProvider =
        ExtrasSignalCollectorFactory.create(BackgroundExecutors.provider(), extrasBundleProvider);
    this.deviceSignalCollectorProvider =
        DeviceSignalCollectorFactory.create(appContextProvider, BackgroundExecutors.provider());
    this.packageSignalCollectorProvider =
        PackageSignalCollectorFactory.create(applicationInfoProvider, packageInfoHolder);
    this.configSignalCollectorProvider =
        ConfigSignalCollectorFactory.create(RendererModule.appContext(rendererModule), adConfigProvider);
    this.adConfigSignalCollectorProvider = AdConfigSignalCollectorFactory.create(adConfigHolderProvider);
    this.futureObjectsProvider = AdSourceFactory.create(BackgroundExecutors.provider(), scopeProvider);
    this.systemSignalCollectorProvider =
        SystemSignalCollectorFactory.create(BackgroundExecutors.provider(), appContextProvider);
    // Context settings feed the settings future and are also used by the web-view creator, the
    // first-party request and the ad-view builder.
    this.contextSettingsProvider = ContextSettingsFactory.create(contextModule, contextProvider);
    // The settings future is cached and reaches the collector set only through the settings signal
    // collector.
    this.settingsFutureProvider =
        CachingProviders.cached(
            SettingsFutureFactory.create(contextSettingsProvider, appContextProvider, BackgroundExecutors.provider()));
    this.settingsSignalCollectorProvider =
        SettingsSignalCollectorFactory.create(settingsFutureProvider, (Provider) BackgroundExecutors.provider());
    this.networkSignalCollectorProvider =
        NetworkSignalCollectorFactory.create(
            BackgroundExecutors.provider(), appContextProvider, RendererModule.sdkInfo(rendererModule));
    this.futureQueueProvider = FutureQueueFactory.create(BackgroundExecutors.provider(), appContextProvider);
    this.runtimeSignalCollectorProvider = RuntimeSignalCollectorFactory.create(BackgroundExecutors.provider());
    this.mediatorProvider =
        MediatorFactory.create(
            RendererModule.packageManagerSource(rendererModule), BackgroundExecutors.provider(), appContextProvider);
    this.environmentSignalCollectorProvider =
        EnvironmentSignalCollectorFactory.create(BackgroundExecutors.provider());
    this.clientSignalCollectorProvider =
        ClientSignalCollectorFactory.create(
            BackgroundExecutors.provider(), RendererModule.browserSettings(rendererModule));
    this.moduleSignalCollectorProvider =
        ModuleSignalCollectorFactory.create(
            (Provider) BackgroundExecutors.provider(), RendererModule.moduleInfo(rendererModule));
    // Cached and shared by the request signal collector and the RTB request builder.
    this.futureLinksProvider =
        CachingProviders.cached(FutureLinksFactory.create(RendererModule.linkSource(rendererModule)));
    // The only collector that takes both executors, the default cookies, the module's
    // requestSource, the scoped context, the request scope and the shared future links.
    this.requestSignalCollectorProvider =
        RequestSignalCollectorFactory.create(
            BackgroundExecutors.provider(),
            RendererModule.scheduledExecutor(rendererModule),
            DefaultCookiesFactory.create(),
            RendererModule.requestSource(rendererModule),
            appContextSupplier,
            scopeProvider,
            futureLinksProvider);
    this.appSignalCollectorProvider =
        AppSignalCollectorFactory.create(
            appContextProvider,
            RendererModule.scheduledExecutor(rendererModule),
            (Provider) BackgroundExecutors.provider());
    // Twenty-six add calls follow, matching the first count, and none add a set, matching the
    // zero. Two of the entries, cacheSignalCollector and extraSignalCollector, come straight from
    // the renderer module rather than from fields. The counts here and in every other builder
    // track their calls, so adding or removing a collector means changing the count too.
    SetProviderBuilder signalCollectorsBuilder = SetProviders.builder(26, 0);
    signalCollectorsBuilder.add(tokenProvider);
    signalCollectorsBuilder.add(trackerProvider);
    signalCollectorsBuilder.add(cacheProvider);
    signalCollectorsBuilder.add(fileProvider);
    signalCollectorsBuilder.add(cookieSignalCollectorProvider);
    signalCollectorsBuilder.add(contextSignalCollectorProvider);
    signalCollectorsBuilder.add(cookieSetSignalProvider);
    signalCollectorsBuilder.add(extrasSignalCollectorProvider);
    signalCollectorsBuilder.add(deviceSignalCollectorProvider);
    signalCollectorsBuilder.add(packageSignalCollectorProvider);
    signalCollectorsBuilder.add(configSignalCollectorProvider);
    signalCollectorsBuilder.add(adConfigSignalCollectorProvider);
    signalCollectorsBuilder.add(futureObjectsProvider);
    signalCollectorsBuilder.add(systemSignalCollectorProvider);
    signalCollectorsBuilder.add(settingsSignalCollectorProvider);
    signalCollectorsBuilder.add(networkSignalCollectorProvider);
    signalCollectorsBuilder.add(RendererModule.cacheSignalCollector(rendererModule));
    signalCollectorsBuilder.add(futureQueueProvider);
    signalCollectorsBuilder.add(RendererModule.extraSignalCollector(rendererModule));
    signalCollectorsBuilder.add(runtimeSignalCollectorProvider);
    signalCollectorsBuilder.add(mediatorProvider);
    signalCollectorsBuilder.add(environmentSignalCollectorProvider);
    signalCollectorsBuilder.add(clientSignalCollectorProvider);
    signalCollectorsBuilder.add(moduleSignalCollectorProvider);
    signalCollectorsBuilder.add(requestSignalCollectorProvider);
    signalCollectorsBuilder.add(appSignalCollectorProvider);
    this.signalCollectorsProvider = signalCollectorsBuilder.build();
    // The double cast first erases and then re-types the background executor provider as
    // Provider<Executor>, the type this factory takes. It is unchecked, so it compiles with a
    // warning rather than an error.
    this.signalAggregatorProvider =
        SignalAggregatorFactory.create(
            (Provider<Executor>) (Provider) BackgroundExecutors.provider(), signalCollectorsProvider);
    // The signals bundle joins the session with the aggregated collector output. It is consumed by
    // the request future and the monitor builder.
    this.signalsBundleProvider =
        CachingProviders.cached(SignalsBundleFactory.create(sessionProvider, signalAggregatorProvider));
    this.sessionStringProvider =
        CachingProviders.cached(SessionStringFactory.create(sessionProvider, appContextSupplier));
    // The request payload future draws on ten inputs. buildRenderData passes this provider on
    // unresolved, unlike most others, which it resolves with get().
    this.requestFutureProvider =
        CachingProviders.cached(
            RequestFutureFactory.create(
                sessionProvider,
                signalsBundleProvider,
                RendererModule.sdkInfo(rendererModule),
                applicationInfoProvider,
                userAgentProvider,
                RequestDefaultsFactory.create(),
                packageInfoHolder,
                sessionStringProvider,
                signalsHolderProvider,
                deviceIdProvider));
    // Cached, and resolved in buildRenderData as the handler for the contentUrlOptedOutSetting
    // command.
    this.contentUrlOptOutProvider =
        CachingProviders.cached(ContentUrlOptOutFactory.create(signalsHolderProvider));
    // Built from networkModule and the event reporter. The response handler and the loader chain
    // in buildRenderData both use it.
    this.loadCoordinatorProvider =
        CachingProviders.cached(
            LoadCoordinatorFactory.create(networkModule, RendererModule.eventReporter(rendererModule)));
    // bridgeFactory is used only here. This impression subscriber is left unwrapped, while the
    // web-view, events and monitor impression subscribers beside it are cached.
    this.storageImpressionSubscriberProvider =
        StorageImpressionSubscriberFactory.create(bridgeFactory, storageProvider);
    this.webViewImpressionSubscriberProvider =
        CachingProviders.cached(
            WebViewImpressionSubscriberFactory.create(webViewProvider, (Provider) BackgroundExecutors.provider()));
    this.eventsImpressionSubscriberProvider =
        CachingProviders.cached(
            EventsImpressionSubscriberFactory.create(eventsHolderProvider, (Provider) BackgroundExecutors.provider()));
    this.appEventImpressionSubscribersProvider =
        AppEventImpressionSubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.networkImpressionSubscribersProvider = NetworkImpressionSubscribersFactory.create(networkModule);
    // Monitor chain: options come from the app context, settings add the module's monitorSource,
    // and the builder adds the signals bundle and network monitor. The single cached monitor is
    // shared by the impression and failure monitor subscribers.
    this.monitorOptionsProvider = MonitorOptionsFactory.create(appContextProvider);
    this.monitorSettingsProvider =
        MonitorSettingsFactory.create(monitorOptionsProvider, RendererModule.monitorSource(rendererModule));
    this.monitorBuilderProvider =
        MonitorBuilderFactory.create(
            appContextProvider, signalsBundleProvider, networkProvider, monitorSettingsProvider);
    this.monitorProvider = CachingProviders.cached(MonitorFactory.create(monitorBuilderProvider));
    this.monitorImpressionSubscriberProvider =
        CachingProviders.cached(
            MonitorImpressionSubscriberFactory.create(monitorProvider, (Provider) BackgroundExecutors.provider()));
    // Counts 4 and 2 match four add calls (storage, web view, events, monitor) and two addAll
    // calls (app event, network). The set is the only input, besides networkModule, of the render
    // event source.
    SetProviderBuilder impressionBuilder = SetProviders.builder(4, 2);
    impressionBuilder.add(storageImpressionSubscriberProvider);
    impressionBuilder.add(webViewImpressionSubscriberProvider);
    impressionBuilder.add(eventsImpressionSubscriberProvider);
    impressionBuilder.addAll(appEventImpressionSubscribersProvider);
    impressionBuilder.addAll(networkImpressionSubscribersProvider);
    impressionBuilder.add(monitorImpressionSubscriberProvider);
    this.impressionSubscribersProvider = impressionBuilder.build();
    // Cached. getRenderScope returns its value, and buildRenderData gives the same value to the
    // loader chain.
    this.renderEventSourceProvider =
        CachingProviders.cached(RenderEventSourceFactory.create(networkModule, impressionSubscribersProvider));
    this.scopeOptionsProvider = ScopeOptionsFactory.create(rendererScope);
    // The response handler combines the load coordinator, the ad-id pair, the scoped context and
    // the scope options with the module's response config, sdkInfo and event reporter.
    // getResponseHandlerProvider exposes it, and the loader chain uses it.
    this.responseHandlerProvider =
        CachingProviders.cached(
            ResponseHandlerFactory.create(
                (Provider) BackgroundExecutors.provider(),
                RendererModule.responseConfig(rendererModule),
                loadCoordinatorProvider,
                RendererModule.sdkInfo(rendererModule),
                adIdProvider,
                RendererModule.adIdSource(rendererModule),
                appContextSupplier,
                scopeOptionsProvider,
                RendererModule.eventReporter(rendererModule)));
    // These three instance providers wrap adConfig, the scope key and networkModule. The recursive
    // renderer and the default selector both take all three.
    this.adConfigInstanceProvider = AdConfigInstanceFactory.create(adConfig);
    this.scopeKeyProvider = ScopeKeyFactory.create(rendererScope);
    this.networkModuleProvider = NetworkModuleInstanceFactory.create(networkModule);
    this.recursiveRendererProvider =
        new RecursiveRendererFactory(
            RendererModule.adapterRegistry(rendererModule),
            adConfigInstanceProvider,
            scopeKeyProvider,
            networkModuleProvider);
    // The string keys of the three renderer maps are the only labels the selector receives for its
    // adapters: RecursiveRendererNative here, ThirdPartyRenderer and RtbRendererNative next, and
    // FirstPartyRenderer after that.
    MapProviderBuilder recursiveRendererBuilder = MapProviders.builder(1);
    recursiveRendererBuilder.put("RecursiveRendererNative", recursiveRendererProvider);
    this.recursiveRendererMapProvider = recursiveRendererBuilder.build();
    // A provider of this very component, created while the constructor is still running. The
    // third-party, RTB and first-party adapter factories receive it and so hold a route back to
    // the component.
    this.selfProvider = InstanceProviders.of(this);
    this.thirdPartyAdapterProvider =
        new ThirdPartyAdapterFactory(appContextSupplier, selfProvider, RendererModule.viewHost(rendererModule));
    // The third-party and RTB pipelines come from the same RendererPipelineFactory with the same
    // session and pipeline config. They differ only in request builder and adapter: the module's
    // thirdPartyRequestBuilder for one, and RtbRequestBuilder over futureLinks for the other.
    this.thirdPartyPipelineProvider =
        RendererPipelineFactory.create(
            sessionProvider,
            RendererModule.pipelineConfig(rendererModule),
            RendererModule.thirdPartyRequestBuilder(rendererModule),
            thirdPartyAdapterProvider);
    this.rtbRequestBuilderProvider = RtbRequestBuilderFactory.create(futureLinksProvider);
    this.rtbAdapterProvider =
        new RtbAdapterFactory(appContextSupplier, selfProvider);
    this.rtbPipelineProvider =
        RendererPipelineFactory.create(
            sessionProvider,
            RendererModule.pipelineConfig(rendererModule),
            rtbRequestBuilderProvider,
            rtbAdapterProvider);
    // A two-entry map, matching its count, with both pipelines typed on NativeAd.
    MapProviderBuilder thirdPartyRendererBuilder = MapProviders.builder(2);
    thirdPartyRendererBuilder.put("ThirdPartyRenderer", thirdPartyPipelineProvider);
    thirdPartyRendererBuilder.put("RtbRendererNative", rtbPipelineProvider);
    this.thirdPartyRendererMapProvider = thirdPartyRendererBuilder.build();
    // Wrapped with OnceProviders.wrap rather than CachingProviders.cached. The resource loader
    // takes this provider, not a resolved loader.
    this.urlLoaderProvider = OnceProviders.wrap(new UrlLoaderFactory(RendererModule.appContext(rendererModule)));
    this.resourceLoaderProvider =
        OnceProviders.wrap(
            new ResourceLoaderFactory(
                urlLoaderProvider,
                RendererModule.eventReporter(rendererModule),
                (Provider) BackgroundExecutors.provider()));
    this.flagSetProvider = FlagSetFactory.create(RendererModule.flagSource(rendererModule));
    // The web-view creator gathers time, context, scope, settings, sdkInfo, webViewOptions, the
    // HTTP client, the flag set and render defaults. The first-party loader is its only consumer
    // here.
    this.webViewCreatorProvider =
        CachingProviders.cached(
            WebViewCreatorFactory.create(
                TimeSourceFactory.create(),
                appContextSupplier,
                scopeProvider,
                contextSettingsProvider,
                RendererModule.sdkInfo(rendererModule),
                RendererModule.webViewOptions(rendererModule),
                httpProvider,
                flagSetProvider,
                RenderDefaultsFactory.create()));
    this.firstPartyLoaderProvider =
        CachingProviders.cached(
            new FirstPartyLoaderFactory(
                appContextSupplier,
                scopeProvider,
                RendererModule.viewHost(rendererModule),
                webViewCreatorProvider));
    // This is the middle of the first-party chain: creator, loader, request, parser, pipeline,
    // adapter. Each takes the provider or providers just before it. Only the creator and the
    // loader are wrapped in CachingProviders.cached; the later four are plain factory instances.
    this.firstPartyRequestProvider =
        new FirstPartyRequestFactory(
            appContextSupplier,
            resourceLoaderProvider,
            contextSettingsProvider,
            RendererModule.sdkInfo(rendererModule),
            RendererModule.webViewOptions(rendererModule),
            httpProvider,
            (Provider) BackgroundExecutors.provider(),
            scopeProvider,
            firstPartyLoaderProvider,
            RendererModule.scheduledExecutor(rendererModule));
    this.firstPartyParserProvider =
        new FirstPartyParserFactory((Provider) BackgroundExecutors.provider(), firstPartyRequestProvider);
    this.firstPartyPipelineProvider =
        new FirstPartyPipelineFactory(BackgroundExecutors.provider(), firstPartyRequestProvider, firstPartyParserProvider);
    this.firstPartyAdapterProvider =
        new FirstPartyAdapterFactory(selfProvider, BackgroundExecutors.provider(), firstPartyPipelineProvider);
    MapProviderBuilder firstPartyRendererBuilder = MapProviders.builder(1);
    firstPartyRendererBuilder.put("FirstPartyRenderer", firstPartyAdapterProvider);
    this.firstPartyRendererMapProvider = firstPartyRendererBuilder.build();
    // The default selector draws on the same adapter registry, scope key, networkModule and
    // adConfig providers as the recursive renderer, plus the module's flagSource.
    this.defaultRendererSelectorProvider =
        CachingProviders.cached(
            new DefaultRendererSelectorFactory(
                RendererModule.adapterRegistry(rendererModule),
                scopeKeyProvider,
                networkModuleProvider,
                adConfigInstanceProvider,
                RendererModule.flagSource(rendererModule)));
    // The selector receives all three renderer maps, the default selector and the bridge holder.
    // buildRenderData resolves it for the loader chain.
    this.rendererSelectorProvider =
        CachingProviders.cached(
            new RendererSelectorFactory(
                recursiveRendererMapProvider,
                thirdPartyRendererMapProvider,
                firstPartyRendererMapProvider,
                defaultRendererSelectorProvider,
                bridgeHolderProvider));
    this.webViewObjectSubscriberProvider =
        CachingProviders.cached(
            WebViewObjectSubscriberFactory.create(webViewProvider, (Provider) BackgroundExecutors.provider()));
    // Counts 1 and 0: the object-event set holds only the web-view object subscriber, and its
    // dispatcher is resolved in buildRenderData.
    SetProviderBuilder objectSubscribersBuilder = SetProviders.builder(1, 0);
    objectSubscribersBuilder.add(webViewObjectSubscriberProvider);
    this.objectSubscribersProvider = objectSubscribersBuilder.build();
    this.objectEventDispatcherProvider =
        CachingProviders.cached(ObjectEventDispatcherFactory.create(objectSubscribersProvider));
    // The ad-view builder is cached and used only by the renderer loader returned from
    // getRendererLoader.
    this.adViewBuilderProvider =
        CachingProviders.cached(
            new AdViewBuilderFactory(
                appContextSupplier,
                RendererModule.viewHost(rendererModule),
                contextSettingsProvider,
                RendererModule.sdkInfo(rendererModule),
                RendererModule.webViewOptions(rendererModule),
                TimeSourceFactory.create()));
    this.rendererLoaderProvider =
        CachingProviders.cached(new RendererLoaderFactory(adViewBuilderProvider, BackgroundExecutors.provider()));
    // From here on, each event kind gets providers that other classes fetch through the static
    // getters. Clicks get app-event and network sets; opens get forwarder, app-event and network;
    // ad events and closes get forwarder, web-view, app-event and network; resumes get only a
    // network set.
    this.appEventClickSubscribersProvider =
        AppEventClickSubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.networkClickSubscribersProvider = NetworkClickSubscribersFactory.create(networkModule);
    // The forwarder open, ad-event and close subscribers are left unwrapped, while the forwarder
    // failure subscriber is cached.
    this.forwarderOpenSubscriberProvider =
        ForwarderOpenSubscriberFactory.create(clientConfig, rendererFactoryProvider);
    this.appEventOpenSubscribersProvider =
        AppEventOpenSubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.networkOpenSubscribersProvider = NetworkOpenSubscribersFactory.create(networkModule);
    this.forwarderAdEventSubscriberProvider =
        ForwarderAdEventSubscriberFactory.create(clientConfig, rendererFactoryProvider);
    this.webViewAdEventSubscriberProvider =
        CachingProviders.cached(
            WebViewAdEventSubscriberFactory.create(webViewProvider, (Provider) BackgroundExecutors.provider()));
    this.appEventAdEventSubscribersProvider =
        AppEventAdEventSubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.networkAdEventSubscribersProvider = NetworkAdEventSubscribersFactory.create(networkModule);
    this.forwarderCloseSubscriberProvider =
        ForwarderCloseSubscriberFactory.create(clientConfig, rendererFactoryProvider);
    this.webViewCloseSubscriberProvider =
        CachingProviders.cached(
            WebViewCloseSubscriberFactory.create(webViewProvider, (Provider) BackgroundExecutors.provider()));
    this.appEventCloseSubscribersProvider =
        AppEventCloseSubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.networkCloseSubscribersProvider = NetworkCloseSubscribersFactory.create(networkModule);
    this.networkResumeSubscribersProvider = NetworkResumeSubscribersFactory.create(networkModule);
    // Failures have seven providers, each with its own getter: forwarder, web view, events, app
    // event, network failure, network error and monitor.
    this.forwarderFailureSubscriberProvider =
        CachingProviders.cached(ForwarderFailureSubscriberFactory.create(clientConfig, rendererFactoryProvider));
    this.webViewFailureSubscriberProvider =
        CachingProviders.cached(
            WebViewFailureSubscriberFactory.create(webViewProvider, (Provider) BackgroundExecutors.provider()));
    this.eventsFailureSubscriberProvider =
        CachingProviders.cached(
            EventsFailureSubscriberFactory.create(eventsHolderProvider, (Provider) BackgroundExecutors.provider()));
    this.appEventFailureSubscribersProvider =
        AppEventFailureSubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.networkFailureSubscribersProvider = NetworkFailureSubscribersFactory.create(networkModule);
    this.networkErrorSubscribersProvider = NetworkErrorSubscribersFactory.create(networkModule);
    this.monitorFailureSubscriberProvider =
        CachingProviders.cached(
            MonitorFailureSubscriberFactory.create(monitorProvider, (Provider) BackgroundExecutors.provider()));
    // Counts 0 and 2: two sets and no single subscribers. Unlike the other event kinds, the
    // overlay subscribers are bundled into a dispatcher here, and only the dispatcher has a
    // getter.
    this.appEventOverlaySubscribersProvider =
        AppEventOverlaySubscribersFactory.create(
            subscriberFactory, bridgeProvider, (Provider) BackgroundExecutors.provider());
    this.networkOverlaySubscribersProvider = NetworkOverlaySubscribersFactory.create(networkModule);
    SetProviderBuilder overlayBuilder = SetProviders.builder(0, 2);
    overlayBuilder.addAll(appEventOverlaySubscribersProvider);
    overlayBuilder.addAll(networkOverlaySubscribersProvider);
    this.overlaySubscribersProvider = overlayBuilder.build();
    this.overlayDispatcherProvider =
        CachingProviders.cached(OverlayDispatcherFactory.create(overlaySubscribersProvider));
    // Tracking, media and app-event listener subscribers come only from networkModule and are read
    // only through their getters.
    this.trackingSubscribersProvider =
        TrackingSubscribersFactory.create(networkModule);
    this.mediaSubscribersProvider =
        MediaSubscribersFactory.create(networkModule);
    this.appEventListenerSubscribersProvider =
        AppEventListenerSubscribersFactory.create(networkModule);
    this.networkVideoSubscribersProvider =
        NetworkVideoSubscribersFactory.create(networkModule);
    // Counts 0 and 1: the video set is just the network set, and only the dispatcher has a getter.
    SetProviderBuilder videoBuilder = SetProviders.builder(0, 1);
    videoBuilder.addAll(networkVideoSubscribersProvider);
    this.videoSubscribersProvider = videoBuilder.build();
    this.videoDispatcherProvider =
        CachingProviders.cached(VideoDispatcherFactory.create(videoSubscribersProvider));
  }

  // Marker-taking overload; forwards without the executors module and the config holder.
  public AdRendererComponent(
      RendererModule rendererModule,
      AdConfig adConfig,
      ClientConfig clientConfig,
      BridgeModule bridgeFactory,
      WebSettingsModule webSettings,
      SubscriberFactory subscriberFactory,
      NetworkModule networkModule,
      RendererScope rendererScope,
      ContextModule contextModule,
      ExecutorsModule executorsModule,
      AdConfigHolder keyProvider,
      CreationMarker marker) {
    // Both nulls fill the executorsModule and keyProvider positions, and the marker itself is not
    // used. For an instance built this way, buildRenderData passes null as its last argument, and
    // adConfigHolderProvider comes from InstanceProviders.ofNullable(null).
    this(
        rendererModule,
        adConfig,
        clientConfig,
        bridgeFactory,
        webSettings,
        subscriberFactory,
        networkModule,
        rendererScope,
        contextModule,
        null,
        null);
  }

  /**
   * Each static accessor returns one field as it currently stands, typed as raw Provider, and does
   * nothing else; callers pick the cast.
   */
  public static Provider getNetworkErrorSubscribersProvider(AdRendererComponent component) {
    return component.networkErrorSubscribersProvider;
  }

  public static Provider getNetworkFailureSubscribersProvider(AdRendererComponent component) {
    return component.networkFailureSubscribersProvider;
  }

  public static Provider getAppEventFailureSubscribersProvider(AdRendererComponent component) {
    return component.appEventFailureSubscribersProvider;
  }

  public static Provider getEventsFailureSubscriberProvider(AdRendererComponent component) {
    return component.eventsFailureSubscriberProvider;
  }

  public static Provider getWebViewFailureSubscriberProvider(AdRendererComponent component) {
    return component.webViewFailureSubscriberProvider;
  }

  public static Provider getForwarderFailureSubscriberProvider(AdRendererComponent component) {
    return component.forwarderFailureSubscriberProvider;
  }

  public static Provider getTrackingSubscribersProvider(AdRendererComponent component) {
    return component.trackingSubscribersProvider;
  }

  public static Provider getMediaSubscribersProvider(AdRendererComponent component) {
    return component.mediaSubscribersProvider;
  }

  public static Provider getAppEventListenerSubscribersProvider(AdRendererComponent component) {
    return component.appEventListenerSubscribersProvider;
  }

  /**
   * There are two app-context accessors because the graph keeps two providers: this one straight
   * from the context module, and the scoped one returned next.
   */
  public static Provider getAppContextProvider(AdRendererComponent component) {
    return component.appContextProvider;
  }

  public static Provider getAppContextSupplier(AdRendererComponent component) {
    return component.appContextSupplier;
  }

  public static Provider getBridgeHolderProvider(AdRendererComponent component) {
    return component.bridgeHolderProvider;
  }

  public static Provider getContextSettingsProvider(AdRendererComponent component) {
    return component.contextSettingsProvider;
  }

  public static Provider getScopeProvider(AdRendererComponent component) {
    return component.scopeProvider;
  }

  public static Provider getWebViewCreatorProvider(AdRendererComponent component) {
    return component.webViewCreatorProvider;
  }

  public static Provider getSignalsHolderProvider(AdRendererComponent component) {
    return component.signalsHolderProvider;
  }

  public static Provider getVideoDispatcherProvider(AdRendererComponent component) {
    return component.videoDispatcherProvider;
  }

  public static Provider getOverlayDispatcherProvider(AdRendererComponent component) {
    return component.overlayDispatcherProvider;
  }

  /**
   * The only accessor that returns a module object rather than a provider.
   */
  public static AdConfig getAdConfig(AdRendererComponent component) {
    return component.adConfig;
  }

  public static Provider getNetworkClickSubscribersProvider(AdRendererComponent component) {
    return component.networkClickSubscribersProvider;
  }

  public static Provider getAppEventClickSubscribersProvider(AdRendererComponent component) {
    return component.appEventClickSubscribersProvider;
  }

  public static Provider getResponseHandlerProvider(AdRendererComponent component) {
    return component.responseHandlerProvider;
  }

  public static Provider getNetworkOpenSubscribersProvider(AdRendererComponent component) {
    return component.networkOpenSubscribersProvider;
  }

  public static Provider getAppEventOpenSubscribersProvider(AdRendererComponent component) {
    return component.appEventOpenSubscribersProvider;
  }

  public static Provider getForwarderOpenSubscriberProvider(AdRendererComponent component) {
    return component.forwarderOpenSubscriberProvider;
  }

  public static Provider getNetworkAdEventSubscribersProvider(AdRendererComponent component) {
    return component.networkAdEventSubscribersProvider;
  }

  public static Provider getAppEventAdEventSubscribersProvider(AdRendererComponent component) {
    return component.appEventAdEventSubscribersProvider;
  }

  public static Provider getWebViewAdEventSubscriberProvider(AdRendererComponent component) {
    return component.webViewAdEventSubscriberProvider;
  }

  public static Provider getForwarderAdEventSubscriberProvider(AdRendererComponent component) {
    return component.forwarderAdEventSubscriberProvider;
  }

  public static Provider getNetworkCloseSubscribersProvider(AdRendererComponent component) {
    return component.networkCloseSubscribersProvider;
  }

  public static Provider getAppEventCloseSubscribersProvider(AdRendererComponent component) {
    return component.appEventCloseSubscribersProvider;
  }

  public static Provider getWebViewCloseSubscriberProvider(AdRendererComponent component) {
    return component.webViewCloseSubscriberProvider;
  }

  public static Provider getForwarderCloseSubscriberProvider(AdRendererComponent component) {
    return component.forwarderCloseSubscriberProvider;
  }

  public static Provider getNetworkResumeSubscribersProvider(AdRendererComponent component) {
    return component.networkResumeSubscribersProvider;
  }

  /**
   * The monitor failure subscriber shares the cached monitor with the monitor impression
   * subscriber.
   */
  public static Provider getMonitorFailureSubscriberProvider(AdRendererComponent component) {
    return component.monitorFailureSubscriberProvider;
  }

  /**
   * Each argument passes through Checks.notNull before anything is built. Then this component and
   * the three arguments go to VisibleAdComponentImpl, with null filling its last parameter. Each
   * call creates a new sub-component.
   */
  @Override
  public final VisibleAdComponent createVisibleAdComponent(AdInstance instance,
      AdFormat format,
      AdVisibility adVisibility) {
    Checks.notNull(instance);
    Checks.notNull(format);
    Checks.notNull(adVisibility);
    return new VisibleAdComponentImpl(this, instance, format, adVisibility, null);
  }

  /**
   * Same pattern as createVisibleAdComponent, but with a RenderHandler and a ServiceComponent; the
   * trailing null again fills the last constructor parameter.
   */
  @Override
  public final RenderedAdComponent createRenderedAdComponent(AdInstance instance,
      AdFormat format,
      RenderHandler renderHandler) {
    Checks.notNull(instance);
    Checks.notNull(format);
    Checks.notNull(renderHandler);
    return new ServiceComponent(this, instance, format, renderHandler, null);
  }

  /**
   * Resolves providers with get() and builds everything else with new. Each call therefore returns
   * a RenderData with a new load subscriber set, scheduler, ad info loader and command router,
   * while the parts taken from cached providers come from the same wrappers every time.
   */
  @Override
  public final RenderData<FutureListHolder> buildRenderData() {
    // The count of 6 matches the six add calls below. Two of the six are built here rather than
    // read from fields: the forwarder load subscriber, from clientConfig and the resolved
    // forwarder, and the app-event load subscriber, from signalsProvider, the resolved AppEvent
    // and the background executor.
    FixedSetBuilder loadSubscribers = FixedSet.builder(6);
    loadSubscribers.add(ForwarderLoadSubscriberFactory.create(clientConfig, rendererFactoryProvider.get()));
    loadSubscribers.add(webViewSetupProvider.get());
    loadSubscribers.add(urlSetupProvider.get());
    loadSubscribers.add(eventsSetupProvider.get());
    loadSubscribers.add(
        AppEventLoadSubscriberFactory.create(signalsProvider, bridgeProvider.get(), BackgroundExecutors.executor()));
    loadSubscribers.add(loggerProvider.get());
    FixedSet logs = loadSubscribers.build();
    // Wraps the six load subscribers in a single LoadListenerSet, and that set is the listener the
    // scheduler is built with.
    LoadListenerSet logger = new LoadListenerSet(logs);
    // adsProvider enters through CachingProviders.lazy rather than a get() call, so this method
    // never calls adsProvider.get() itself. The module's scheduled executor is cast at runtime,
    // and a value of another type would throw ClassCastException here; the browser settings cast
    // below behaves the same way.
    LoadScheduler scheduler =
        LoadSchedulerFactory.create(
            logger,
            RequestScopeFactory.provide(rendererScope),
            new AdsSourceLoader(
                SequentialExecutors.executor(),
                BackgroundExecutors.executor(),
                PackageCheckerFactory.create(appContextSupplier.get()),
                CachingProviders.lazy(adsProvider)),
            BackgroundExecutors.executor(),
            (ScheduledExecutorService) RendererModule.scheduledExecutor(rendererModule).get(),
            networkProvider.get());
    // The app context here is built from a resolved RequestContext, using the value overload of
    // AppContextFactory.create, not from appContextProvider.
    AdInfoLoader threader =
        new AdInfoLoader(
            AppContextFactory.create(contextModule, contextProvider.get()),
            VersionInfoFactory.create(RendererModule.versionSource(rendererModule)),
            RequestScopeFactory.provide(rendererScope),
            BackgroundExecutors.executor());
    // RequestScopeFactory.provide is called separately for the scheduler, the info loader and this
    // call. The router maps five command names to handlers. storeSetting and
    // contentVerticalOptedOutSetting each call getSignals on their own, while
    // contentUrlOptedOutSetting takes the cached opt-out handler built on signalsHolderProvider.
    // Names not listed have no entry in this map.
    return RenderDataFactory.create(
        scheduler,
        threader,
        requestFutureProvider,
        RequestScopeFactory.provide(rendererScope),
        sessionProvider.get(),
        new CommandRouter(
            FixedMap.of(
                "setCookie",
                new SetCookieHandler(appContextSupplier.get()),
                "setRenderInBrowser",
                new RenderInBrowserHandler(
                    (BrowserSettings) RendererModule.browserSettings(rendererModule).get()),
                "storeSetting",
                new StoreSettingHandler(getSignals()),
                "contentUrlOptedOutSetting",
                contentUrlOptOutProvider.get(),
                "contentVerticalOptedOutSetting",
                new ContentVerticalOptOutHandler(getSignals()))),
        LoaderChainFactory.create(
            sessionProvider.get(),
            loadCoordinatorProvider.get(),
            renderEventSourceProvider.get(),
            responseHandlerProvider.get(),
            (RendererSelector) rendererSelectorProvider.get(),
            BackgroundExecutors.executor(),
            (ScheduledExecutorService) RendererModule.scheduledExecutor(rendererModule).get()),
        objectEventDispatcherProvider.get(),
        executorsModule);
  }

  /**
   * Returns the value of the cached render event source provider, which is also what the loader
   * chain in buildRenderData receives.
   */
  @Override
  public final RenderEventSource getRenderScope() {
    return renderEventSourceProvider.get();
  }

  /**
   * Returns the value of the cached renderer loader built over the ad-view builder and the
   * background executor.
   */
  @Override
  public final RendererLoader<AdViewResult> getRendererLoader() {
    return rendererLoaderProvider.get();
  }

  /**
   * Builds the holder from a resolved RequestContext using the value overload of
   * SignalsHolderFactory.create, whereas signalsHolderProvider is built from the provider.
   * buildRenderData calls this once for each handler that needs it.
   */
  public final SignalsHolder getSignals() {
    return SignalsHolderFactory.create(contextModule, contextProvider.get());
  }
}
