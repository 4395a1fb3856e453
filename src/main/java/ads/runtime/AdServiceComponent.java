/*
 * Builds one graph of providers for ad requests, signals, renderers and event subscribers, then
 * serves objects drawn from that graph. The constructor assigns the Provider fields in a fixed
 * order and passes earlier fields into the factories of later ones. Related providers are grouped
 * into sets with SetFactory builders and into keyed maps with MapFactory builders. createSession
 * wraps this component in a new session for each request. createRenderer reads current values from
 * many providers to assemble a subscriber list, a load coordinator, a handler registry and a
 * renderer chain. Static accessors expose selected fields, and getDeviceIdentity builds a
 * DeviceIdentity again on each call.
 */
package ads.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import sdk.vendor.mobile.services.ads.callback.AdCallback;
import sdk.vendor.mobile.services.ads.cookie.AdCookie;
import sdk.vendor.mobile.services.ads.render.events.AdRenderEvent;
import sdk.vendor.mobile.services.ads.signal.AdSignalListener;

/**
 * Wires the providers of the ad request graph once in the constructor and
 * hands out sessions and the renderer chain built from them.
 */
public final class AdServiceComponent extends AdComponent {
    /**
     * These six fields keep the module arguments that are still read after construction, by
     * createRenderer or getDeviceIdentity. The other constructor arguments (requestModule,
     * metadataModule, timingSource, scheduleModule, consentSource) are used only inside the
     * constructor body.
     */
    public final RendererModule parentComponent;
    public final ClientConfig dispatcher;
    public final SubscriberFactory broadcastBus;
    public final RendererScope adConfigModule;
    public final ContextModule contextModule;
    public final ExecutorsModule signalsModule;
    /**
     * Each Provider field below is assigned once in the constructor. The fields are public and not
     * final, so other code can replace one after construction, and later reads in createRenderer
     * or the static accessors then see the replacement.
     */
    public Provider<String> sessionIdProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<Context> applicationContextProvider;
    public Provider<AdIdInfo> packageNameProvider;
    public Provider<ConnectivityInfo> networkInfoProvider;
    public Provider<Subscriber<AdEvent>> adRequestProvider;
    public Provider<String> userAgentProvider;
    public Provider<String> settingsProvider;
    public Provider<AdSettings> adRenderRequestProvider;
    public Provider<ConsentSource> tokenProvider;
    public Provider<RenderConfig> htmlRendererProvider;
    public Provider<Subscriber<AdEvent>> webViewProvider;
    public Provider<ViewabilityState> gmsClientProvider;
    public Provider<ViewabilityConfig> cookieManagerProvider;
    public Provider<Subscriber<AdEvent>> webViewSessionProvider;
    public Provider<AppEvent> sharedPrefsProvider;
    public Provider<Set<Subscriber<AdEvent>>> signalsSetProvider;
    public Provider<Set<Subscriber<AdEvent>>> locationProvider;
    public Provider<AdSignal> signalsBridgeProvider;
    public Provider<AdSignal> rendererBridgeProvider;
    /**
     * Holds exactly two entries, SignalType.SIGNALS and SignalType.RENDERER, mapped to the two
     * bridge providers. Its only reader is renderedAdProvider.
     */
    public Provider<Map<SignalType, AdSignal>> signalsByTypeMap;
    public Provider<SignalsBundle> renderedAdProvider;
    public Provider<Set<Subscriber<RendererEvent>>> adCollectionProvider;
    /**
     * A raw-typed set provider with a single StubProviderFactory element. It is passed only to
     * adViewProvider.
     */
    public Provider stubProviders;
    public Provider<AdRequestHandler> adViewProvider;
    public Provider<Subscriber<RendererEvent>> adViewSetProvider;
    public Provider<Set<Subscriber<RendererEvent>>> overlayProvider;
    public Provider<ScreenState> nativeAdProvider;
    public Provider<ScreenStateHolder> nativeAdBuilder;
    public Provider<Subscriber<RendererEvent>> nativeAdSetProvider;
    public Provider<Set<Subscriber<RendererEvent>>> adSetProvider;
    /**
     * Raw-typed provider built from adSetProvider. Its only reader is adRequestPolicyProvider.
     */
    public Provider adSetFactory;
    public Provider<AdRequestParams> adRequestPolicyProvider;
    public Provider<Clock> timingProvider;
    public Provider<AdStorage> consentProvider;
    public Provider<AdTiming> consentStateProvider;
    public Provider<String> adUnitIdProvider;
    public Provider<AdLoader> cacheProvider;
    public Provider<AdViewRenderer> adViewRendererProvider;
    public Provider<CookieJar> reportProvider;
    public Provider<Set<String>> stringSetProvider;
    public Provider<ProcessInfoProvider> uiProvider;
    public Provider<Context> contextProvider;
    public Provider<AdRequestConfig> storageProvider;
    /**
     * Raw-typed provider derived from stringSetProvider. It is one of the 25 members of
     * rendererSetProvider.
     */
    public Provider rawSetProvider;
    public Provider<Bundle> bundleProvider;
    public Provider<AdSlotFactory> vpaidProvider;
    public Provider<DeviceSettings> ampProvider;
    public Provider<ApplicationInfo> appInfoProvider;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<AdSlotConfig> mraidProvider;
    public Provider<AdSlotProvider> viewabilityProvider;
    public Provider<RequestPolicy> vastProvider;
    public Provider<OmidSource> omidProvider;
    public Provider<AdEventSet> sdkProvider;
    public Provider<SdkInfo> connectivityProvider;
    public Provider<Lazy<String>> appIdsProvider;
    public Provider<AdUnitStore> urlProvider;
    public Provider<MediaStore> pingProvider;
    public Provider<UrlBuilder> trackingProvider;
    public Provider<AdSizeHolder> eventProvider;
    public Provider<AdPlaybackConfig> loggerProvider;
    public Provider<AdDeviceProvider> fileCacheProvider;
    public Provider<ImpressionStore> deviceProvider;
    public Provider<ClickTracker> ttlProvider;
    public Provider<Caches> jsonProvider;
    public Provider<AdAnalytics> mediaProvider;
    public Provider<VideoConfig> tokenServiceProvider;
    /**
     * Set of the 25 bundle task providers collected in the constructor. It is consumed only by
     * executorProvider.
     */
    public Provider<Set<BundleTask<? extends BundleSignal<Bundle>>>> rendererSetProvider;
    public Provider<BundleResult<Bundle>> executorProvider;
    public Provider<Lazy<Bundle>> resultsProvider;
    public Provider<NativeAdSetup> telemetryProvider;
    public Provider<NativeAdLoader> nativeAdLoaderProvider;
    public Provider<AdViewHolder> networkManagerProvider;
    public Provider<AdWebView> adFactoryProvider;
    public Provider<Subscriber<AdEvent>> adapterProvider;
    public Provider<Set<Subscriber<AdEvent>>> sessionListenerSet;
    public Provider<AdSettingsHolder> adConfigProvider;
    public Provider<Subscriber<AdFormat>> pingAdapterProvider;
    public Provider<DeviceIdentity> identityProvider;
    public Provider<AdMetadata> configProvider;
    public Provider<Subscriber<AdFormat>> eventSetProvider;
    public Provider<Subscriber<AdFormat>> keyProvider;
    /**
     * Raw-typed provider built from the application context and the playback config. Its only
     * reader is listenerProvider.
     */
    public Provider keyDataProvider;
    public Provider<Subscriber<AdFormat>> listenerProvider;
    public Provider<AdTracker> cookieSetProvider;
    public Provider<Lazy<String>> reporterSetProvider;
    public Provider<Lazy<AdRequestResult>> adsSetProvider;
    public Provider<ContentUrlOptOutListener> adWebViewProvider;
    public Provider<SessionStore> rendererConfigProvider;
    public Provider<TimeTracker> adCountProvider;
    public Provider<RendererFactory> viewabilityTrackerProvider;
    /**
     * Wraps this component itself. Five renderer-side factories receive it so that they can reach
     * the component later.
     */
    public Provider<AdComponent> selfProvider;
    public Provider<RendererAdapter> tagProvider;
    public Provider<ResourceStore> loaderProvider;
    public Provider<Renderer<AdResult>> rtbRendererProvider;
    public Provider<HttpClient> cacheRendererProvider;
    public Provider<Scheduler<AdResult, MediationAdapter, MediationListener>> thirdPartyRendererProvider;
    public Provider<NetworkCallback> deviceStateProvider;
    public Provider<SessionLifecycle> signalProvider;
    public Provider<MediaLoader> firstPartyRendererProvider;
    public Provider<TimerTask> rendererRunnerProvider;
    public Provider<ScheduledRunner> customHelperProvider;
    public Provider<Retriever<AdResult>> customRendererProvider;
    public Provider<ImageLoader> customTabsRendererProvider;
    public Provider<RendererScope.Options> adTypeEnumProvider;
    public Provider<ScheduleModule> adHelperProvider;
    public Provider<TimingSource> adSettingsProvider;
    public Provider<Sanitizer> recursiveRendererProvider;
    /**
     * Maps six string keys to renderer providers and feeds pageProvider. The key strings are what
     * lookups match, so renaming one changes which renderer a lookup finds.
     */
    public Provider<Map<String, Renderer<AdResult>>> rendererMap;
    public Provider<AdRendererSet<AdResult>> pageProvider;
    public Provider<Subscriber<Object>> viewRendererProvider;
    public Provider<Set<Subscriber<Object>>> viewSetProvider;
    public Provider<Reporter> sessionProvider;
    public Provider<Set<Subscriber<AdEventPayload>>> viewabilitySetProvider;
    public Provider<Set<Subscriber<AdEventPayload>>> clickSetProvider;
    public Provider<Subscriber<AdEventSource>> trackingSetProvider;
    public Provider<Set<Subscriber<AdEventSource>>> impressionSetProvider;
    public Provider<Set<Subscriber<AdEventSource>>> errorSetProvider;
    public Provider<AdPingClient> resourceProvider;
    public Provider<Subscriber<AdEventSource>> metadataProvider;
    public Provider<Subscriber<AdRequestEvent>> loadProvider;
    public Provider<Subscriber<AdRequestEvent>> displayProvider;
    public Provider<Set<Subscriber<AdRequestEvent>>> measurementSetProvider;
    public Provider<Set<Subscriber<AdRequestEvent>>> cookieListenerSet;
    public Provider<Subscriber<AdBannerEvent>> vastSetProvider;
    public Provider<Subscriber<AdBannerEvent>> bannerProvider;
    public Provider<Set<Subscriber<AdBannerEvent>>> interstitialSetProvider;
    public Provider<Set<Subscriber<AdBannerEvent>>> appSetProvider;
    public Provider<Set<Subscriber<AdInterstitialEvent>>> purchaseSetProvider;
    public Provider<Subscriber<AdNativeEvent>> textProvider;
    public Provider<Subscriber<AdNativeEvent>> imageProvider;
    public Provider<Subscriber<AdNativeEvent>> videoProvider;
    public Provider<Set<Subscriber<AdNativeEvent>>> audioSetProvider;
    public Provider<Set<Subscriber<AdNativeEvent>>> nativeSetProvider;
    public Provider<Set<Subscriber<AdNativeEvent>>> formatSetProvider;
    public Provider<Subscriber<AdNativeEvent>> fullScreenProvider;
    public Provider<Set<Subscriber<AdCallback>>> clickListenerSet;
    public Provider<Set<Subscriber<AdCallback>>> impressionListenerSet;
    public Provider<Set<Subscriber<AdCallback>>> extraSetProvider;
    public Provider<AdOverlay> extraProvider;
    public Provider<Set<Subscriber<AdRenderEvent>>> mediaSetProvider;
    public Provider<Set<Subscriber<AdSignalListener>>> eventTrackerSet;
    public Provider<Set<Subscriber<AdCookie>>> pingSetProvider;
    public Provider<Set<Subscriber<AdCookie>>> pingListenerSet;
    public Provider<AdRequestDispatcher> pingSenderProvider;
    public Provider<Set<Subscriber<AdPlayer>>> lifecycleSetProvider;
    public Provider<Set<Subscriber<AdVideoEvent>>> timerSetProvider;

    /**
     * Assignment order matters because each factory call reads fields assigned above it. Moving a
     * line above the assignment of a field it reads would pass null into that factory. For
     * example, deviceInfoProvider needs sessionIdProvider. networkInfoProvider needs
     * applicationContextProvider and packageNameProvider, and both of those need
     * deviceInfoProvider.
     */
    public AdServiceComponent(RendererModule parentComponent, ClientConfig dispatcher, RequestSubscriberModule requestModule, MetadataSubscriberModule metadataModule, SubscriberFactory broadcastBus, TimingSource timingSource, RendererScope adConfigModule, ContextModule contextModule, ScheduleModule scheduleModule, ExecutorsModule signalsModule, ConsentSource consentSource) {
        this.parentComponent = parentComponent;
        this.dispatcher = dispatcher;
        this.broadcastBus = broadcastBus;
        this.adConfigModule = adConfigModule;
        this.contextModule = contextModule;
        this.signalsModule = signalsModule;
        // Some factory results are wrapped in Providers.scoped and others are used directly. The
        // choice is made line by line and other fields hold the resulting instance, so keep the
        // wrapping as it is when moving or changing a call.
        this.sessionIdProvider = SessionIdFactory.create(adConfigModule);
        // Inputs owned by the parent component are reached through static RendererModule accessors
        // such as deviceSourceOf. The same pattern recurs throughout this constructor and in
        // createRenderer.
        this.deviceInfoProvider = Providers.scoped(DeviceInfoFactory.create(contextModule, RendererModule.deviceSourceOf(parentComponent), sessionIdProvider));
        this.applicationContextProvider = ApplicationContextFactory.create(contextModule, deviceInfoProvider);
        this.packageNameProvider = PackageNameFactory.create(contextModule, deviceInfoProvider);
        this.networkInfoProvider = Providers.scoped(NetworkInfoFactory.create(applicationContextProvider, packageNameProvider));
        this.adRequestProvider = AdRequestSubscriberFactory.create(requestModule, networkInfoProvider);
        this.userAgentProvider = UserAgentFactory.create(applicationContextProvider);
        // settingsProvider is built with no inputs and is read again by adRenderRequestProvider
        // and adsSetProvider.
        this.settingsProvider = Providers.scoped(SettingsFactory.create());
        this.adRenderRequestProvider = Providers.scoped(CookieFactory.create(RendererModule.appSettingsOf(parentComponent), userAgentProvider, RendererModule.requestInfoOf(parentComponent), AdConfigFactory.create(), settingsProvider));
        // consentSource is wrapped through ofNullable, while selfProvider uses of. The result
        // feeds htmlRendererProvider and vastProvider.
        this.tokenProvider = NumberProviders.ofNullable(consentSource);
        // This html provider is shared by six subscriber providers: webView, pingAdapter,
        // viewRenderer, display, banner and image.
        this.htmlRendererProvider = Providers.scoped(HtmlFactory.create(adRenderRequestProvider, tokenProvider));
        // The raw cast on ProviderFactory.create() lets the same untyped provider fill whatever
        // generic parameter a factory expects. The cast recurs in many calls below.
        this.webViewProvider = Providers.scoped(WebViewFactory.create(htmlRendererProvider, (Provider) ProviderFactory.create()));
        this.gmsClientProvider = Providers.scoped(GmsFactory.create(RendererModule.viewabilitySourceOf(parentComponent)));
        // viewabilitySourceOf is read twice, once for gmsClientProvider and once here.
        // cookieManagerProvider then feeds webViewSession, key and video.
        this.cookieManagerProvider = Providers.scoped(CookieManagerFactory.create(gmsClientProvider, RendererModule.viewabilitySourceOf(parentComponent)));
        this.webViewSessionProvider = Providers.scoped(WebViewSessionFactory.create(cookieManagerProvider, (Provider) ProviderFactory.create()));
        this.sharedPrefsProvider = Providers.scoped(SharedPrefsFactory.create(RendererModule.appEventSourceOf(parentComponent), RendererModule.appEventConfigOf(parentComponent)));
        // This is the first of several set factories that take broadcastBus, sharedPrefsProvider
        // and an untyped ProviderFactory provider. The others are overlay, viewability,
        // impression, measurement, interstitial, audio and clickListener.
        this.signalsSetProvider = SignalsSetFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        // This is the first of many set factories that take only timingSource. Their results are
        // either merged into larger sets or exposed through static accessors.
        this.locationProvider = LocationFactory.create(timingSource);
        this.signalsBridgeProvider = Providers.scoped(SignalsBridgeFactory.create());
        this.rendererBridgeProvider = Providers.scoped(RendererBridgeFactory.create());
        // The capacity of 2 matches the two put calls that follow. The casts to MapBuilder
        // reassign the same builder and change nothing at runtime.
        MapBuilder mapBuilder = MapFactory.builder(2);
        mapBuilder.put(SignalType.SIGNALS, signalsBridgeProvider);
        MapBuilder mapBuilder2 = (MapBuilder) mapBuilder;
        mapBuilder2.put(SignalType.RENDERER, rendererBridgeProvider);
        this.signalsByTypeMap = ((MapBuilder) mapBuilder2).build();
        // Combines the render request with the two signal bridges, looked up by SignalType.
        this.renderedAdProvider = SignalsFactory.create(adRenderRequestProvider, this.signalsByTypeMap);
        this.adCollectionProvider = Providers.scoped(ViewFactory.create((Provider) ProviderFactory.create(), renderedAdProvider));
        // The two builder arguments match the number of add and addAll calls that follow. Here
        // there is one add and no addAll.
        SetBuilder setBuilder = SetFactory.builder(1, 0);
        setBuilder.add(StubProviderFactory.create());
        this.stubProviders = setBuilder.build();
        this.adViewProvider = Providers.scoped(AdViewFactory.create(gmsClientProvider, stubProviders, RendererModule.storageConfigOf(parentComponent)));
        this.adViewSetProvider = Providers.scoped(BannerFactory.create(adViewProvider, (Provider) ProviderFactory.create()));
        this.overlayProvider = OverlayFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        this.nativeAdProvider = Providers.scoped(ScreenFactory.create());
        this.nativeAdBuilder = ScreenBuilderFactory.create(nativeAdProvider);
        this.nativeAdSetProvider = Providers.scoped(NativeAdFactory.create(nativeAdBuilder, (Provider) ProviderFactory.create()));
        // The arguments are two adds, adViewSetProvider and nativeAdSetProvider, which provide
        // single subscribers. They are also two addAll calls, adCollectionProvider and
        // overlayProvider, which provide whole sets. Changing the membership means changing these
        // counts to match.
        SetBuilder setBuilder3 = SetFactory.builder(2, 2);
        setBuilder3.addAll(adCollectionProvider);
        setBuilder3.add(adViewSetProvider);
        setBuilder3.addAll(overlayProvider);
        setBuilder3.add(nativeAdSetProvider);
        this.adSetProvider = setBuilder3.build();
        this.adSetFactory = AdSetFactory.create(adSetProvider);
        // The request policy feeds resultsProvider, reporterSetProvider, adsSetProvider and the
        // rtb, third-party and custom renderers. createRenderer also reads it twice.
        this.adRequestPolicyProvider = Providers.scoped(RequestPolicyFactory.create(ProviderFactory.create(), RendererModule.scheduledExecutorOf(parentComponent), adSetFactory));
        this.timingProvider = ClockFactory.create(adConfigModule);
        // This is a two-step chain: storage config, package name and clock build AdStorage, and
        // that together with the storage config builds AdTiming. The resulting
        // consentStateProvider is read by adUnitId, cacheProvider, four dispatcher subscribers and
        // createRenderer.
        this.consentProvider = Providers.scoped(AdStorageFactory.create(RendererModule.storageConfigOf(parentComponent), packageNameProvider, timingProvider));
        this.consentStateProvider = Providers.scoped(AdTimingFactory.create(RendererModule.storageConfigOf(parentComponent), consentProvider));
        this.adUnitIdProvider = AdUnitIdFactory.create(adConfigModule, consentStateProvider);
        this.cacheProvider = AdLoaderFactory.create(adUnitIdProvider, RendererModule.loaderConfigOf(parentComponent), consentStateProvider, networkInfoProvider, timingProvider);
        this.adViewRendererProvider = AdViewRendererFactory.create(RendererModule.signalTaskOf(parentComponent), timingProvider, applicationContextProvider, RendererModule.trackerConfigOf(parentComponent));
        this.reportProvider = CookieJarFactory.create(timingProvider);
        // A single StringFactory element, so there is one add and no addAll. The resulting set
        // feeds uiProvider and rawSetProvider, while mediaProvider gets its own
        // StringFactory.create() directly.
        SetBuilder setBuilder8 = SetFactory.builder(1, 0);
        setBuilder8.add(StringFactory.create());
        this.stringSetProvider = setBuilder8.build();
        this.uiProvider = UiFactory.create(ProviderFactory.create(), applicationContextProvider, stringSetProvider);
        this.contextProvider = Providers.scoped(ContextFactory.create(adConfigModule, applicationContextProvider));
        this.storageProvider = StorageFactory.create(contextProvider, ProviderFactory.create());
        this.rawSetProvider = RawSetFactory.create(stringSetProvider);
        this.bundleProvider = BundleFactory.create(adConfigModule);
        this.vpaidProvider = VpaidFactory.create(ProviderFactory.create(), bundleProvider);
        this.ampProvider = AmpFactory.create(applicationContextProvider, ProviderFactory.create());
        this.appInfoProvider = AppInfoFactory.create(contextProvider);
        // appInfoProvider feeds this package-info provider, mraidProvider and adsSetProvider.
        this.packageInfoProvider = Providers.scoped(PackageInfoFactory.create(contextProvider, appInfoProvider));
        this.mraidProvider = MraidFactory.create(appInfoProvider, packageInfoProvider);
        this.viewabilityProvider = ViewabilityFactory.create(RendererModule.appSettingsOf(parentComponent), sessionIdProvider);
        this.vastProvider = VastFactory.create(tokenProvider);
        this.omidProvider = OmidFactory.create(ProviderFactory.create(), timingProvider);
        this.sdkProvider = SdkFactory.create(ProviderFactory.create(), applicationContextProvider);
        this.connectivityProvider = SdkInfoFactory.create(contextModule, deviceInfoProvider);
        // connectivityProvider is read here and again by signalProvider. urlProvider depends on
        // the app ids built here.
        this.appIdsProvider = Providers.scoped(AppIdsFactory.create(connectivityProvider, applicationContextProvider, ProviderFactory.create()));
        this.urlProvider = UrlFactory.create(appIdsProvider, (Provider) ProviderFactory.create());
        this.pingProvider = PingFactory.create(ProviderFactory.create(), applicationContextProvider, RendererModule.requestInfoOf(parentComponent));
        this.trackingProvider = TrackingFactory.create(ProviderFactory.create(), applicationContextProvider);
        this.eventProvider = EventFactory.create(ProviderFactory.create());
        this.loggerProvider = LoggerFactory.create(RendererModule.playbackConfigOf(parentComponent), ProviderFactory.create(), applicationContextProvider);
        this.fileCacheProvider = FileCacheFactory.create(ProviderFactory.create());
        this.deviceProvider = DeviceFactory.create(ProviderFactory.create(), RendererModule.browserSettingOf(parentComponent));
        this.ttlProvider = TtlFactory.create((Provider) ProviderFactory.create(), RendererModule.trackerConfigOf(parentComponent));
        this.jsonProvider = Providers.scoped(CachesFactory.create(RendererModule.cacheConfigOf(parentComponent)));
        this.mediaProvider = MediaFactory.create(ProviderFactory.create(), RendererModule.scheduledExecutorOf(parentComponent), StringFactory.create(), RendererModule.analyticsConfigOf(parentComponent), contextProvider, timingProvider, jsonProvider);
        this.tokenServiceProvider = TokenServiceFactory.create(applicationContextProvider, RendererModule.scheduledExecutorOf(parentComponent), (Provider) ProviderFactory.create());
        // The 25 adds break down as 23 fields of this component plus two task providers taken from
        // parentComponent, signalTaskOf and extraSignalTaskOf. signalTaskOf is also passed to
        // adViewRendererProvider. Adding or removing a member requires changing the count 25.
        SetBuilder setBuilder10 = SetFactory.builder(25, 0);
        setBuilder10.add(cacheProvider);
        setBuilder10.add(adViewRendererProvider);
        setBuilder10.add(reportProvider);
        setBuilder10.add(uiProvider);
        setBuilder10.add(storageProvider);
        setBuilder10.add(rawSetProvider);
        setBuilder10.add(vpaidProvider);
        setBuilder10.add(ampProvider);
        setBuilder10.add(mraidProvider);
        setBuilder10.add(viewabilityProvider);
        setBuilder10.add(vastProvider);
        setBuilder10.add(omidProvider);
        setBuilder10.add(sdkProvider);
        setBuilder10.add(urlProvider);
        setBuilder10.add(pingProvider);
        setBuilder10.add(RendererModule.signalTaskOf(parentComponent));
        setBuilder10.add(trackingProvider);
        setBuilder10.add(RendererModule.extraSignalTaskOf(parentComponent));
        setBuilder10.add(eventProvider);
        setBuilder10.add(loggerProvider);
        setBuilder10.add(fileCacheProvider);
        setBuilder10.add(deviceProvider);
        setBuilder10.add(ttlProvider);
        setBuilder10.add(mediaProvider);
        setBuilder10.add(tokenServiceProvider);
        this.rendererSetProvider = setBuilder10.build();
        // The untyped ProviderFactory provider is cast twice to become a Provider<Executor>. It is
        // then paired with the 25 task providers to produce a BundleResult.
        this.executorProvider = BundleResultFactory.create((Provider<Executor>) (Provider) ProviderFactory.create(), rendererSetProvider);
        // Pairs the request policy with the bundle result. The result is shared by
        // networkManagerProvider and adsSetProvider.
        this.resultsProvider = Providers.scoped(ResultsFactory.create(adRequestPolicyProvider, executorProvider));
        this.telemetryProvider = TelemetryFactory.create(applicationContextProvider);
        this.nativeAdLoaderProvider = NativeAdLoaderFactory.create(telemetryProvider, RendererModule.nativeLoaderConfigOf(parentComponent));
        // Begins a chain: the network manager feeds adFactoryProvider, which in turn feeds both
        // adapterProvider and fullScreenProvider.
        this.networkManagerProvider = NetworkManagerFactory.create(applicationContextProvider, resultsProvider, nativeAdProvider, nativeAdLoaderProvider);
        this.adFactoryProvider = Providers.scoped(AdWebViewFactory.create(networkManagerProvider));
        this.adapterProvider = Providers.scoped(AdapterFactory.create(adFactoryProvider, (Provider) ProviderFactory.create()));
        // The four adds are adRequest, webView, webViewSession and adapter, and the two addAll
        // calls are signalsSet and location. This set is the only listener input of
        // adConfigProvider.
        SetBuilder setBuilder36 = SetFactory.builder(4, 2);
        setBuilder36.add(adRequestProvider);
        setBuilder36.add(webViewProvider);
        setBuilder36.add(webViewSessionProvider);
        setBuilder36.addAll(signalsSetProvider);
        setBuilder36.addAll(locationProvider);
        setBuilder36.add(adapterProvider);
        this.sessionListenerSet = setBuilder36.build();
        // adConfigProvider is what getAdSettingsHolder returns and one of the inputs to the
        // renderer chain in createRenderer.
        this.adConfigProvider = Providers.scoped(AdSettingsHolderFactory.create(timingSource, sessionListenerSet));
        this.pingAdapterProvider = Providers.scoped(PingAdapterFactory.create(htmlRendererProvider, (Provider) ProviderFactory.create()));
        // identityProvider is built from the same contextModule and deviceInfoProvider pair that
        // getDeviceIdentity uses, and it is not scoped.
        this.identityProvider = DeviceIdentityFactory.create(contextModule, deviceInfoProvider);
        this.configProvider = Providers.scoped(AdMetadataFactory.create(applicationContextProvider, timingProvider, RendererModule.requestInfoOf(parentComponent), identityProvider, RendererModule.metadataConfigOf(parentComponent)));
        this.eventSetProvider = Providers.scoped(EventSetFactory.create(metadataModule, configProvider));
        this.keyProvider = Providers.scoped(KeyFactory.create(cookieManagerProvider, (Provider) ProviderFactory.create()));
        this.keyDataProvider = KeyDataFactory.create(applicationContextProvider, RendererModule.playbackConfigOf(parentComponent));
        this.listenerProvider = Providers.scoped(ListenerFactory.create(keyDataProvider, (Provider) ProviderFactory.create()));
        // cookieSetProvider is not scoped. createRenderer does not read it directly but wraps it
        // in Providers.lazy.
        this.cookieSetProvider = AdTrackerFactory.create(RendererModule.appSettingsOf(parentComponent), RendererModule.trackerSettingsOf(parentComponent), TrackerOptionsFactory.create(), RendererModule.trackerOptionsOf(parentComponent), RendererModule.trackerExtrasOf(parentComponent));
        this.reporterSetProvider = Providers.scoped(ReporterSetFactory.create(adRequestPolicyProvider, contextProvider));
        // Takes ten inputs. createRenderer passes this provider itself, not a value read from it,
        // into the result set.
        this.adsSetProvider = Providers.scoped(AdsSetFactory.create(adRequestPolicyProvider, resultsProvider, RendererModule.requestInfoOf(parentComponent), appInfoProvider, userAgentProvider, RequestOptionsFactory.create(), packageInfoProvider, reporterSetProvider, identityProvider, settingsProvider));
        this.adWebViewProvider = Providers.scoped(ContentUrlOptOutFactory.create(identityProvider));
        this.rendererConfigProvider = Providers.scoped(SessionStoreFactory.create(timingSource, RendererModule.storageConfigOf(parentComponent)));
        this.adCountProvider = TimeTrackerFactory.create(adConfigModule);
        // Takes nine inputs, including rendererConfigProvider and adCountProvider built just
        // above. It is passed to the renderer chain and exposed through a static accessor.
        this.viewabilityTrackerProvider = Providers.scoped(ViewabilityTrackerFactory.create((Provider) ProviderFactory.create(), RendererModule.viewabilityTrackerConfigOf(parentComponent), rendererConfigProvider, RendererModule.requestInfoOf(parentComponent), adUnitIdProvider, RendererModule.loaderConfigOf(parentComponent), contextProvider, adCountProvider, RendererModule.storageConfigOf(parentComponent)));
        // The component is wrapped while its constructor is still running. Five factories below
        // receive it: tagProvider, cacheRendererProvider, firstPartyRendererProvider,
        // customHelperProvider and customTabsRendererProvider.
        this.selfProvider = NumberProviders.of(this);
        this.tagProvider = new RendererAdapterFactory(contextProvider, selfProvider);
        this.loaderProvider = ResourceStoreFactory.create(jsonProvider);
        // Combines the request policy and renderer config with the tag adapter and the resource
        // store, which is derived from jsonProvider.
        this.rtbRendererProvider = new RtbRendererFactory(adRequestPolicyProvider, RendererModule.rendererConfigOf(parentComponent), tagProvider, loaderProvider);
        this.cacheRendererProvider = new HttpClientFactory(contextProvider, RendererModule.requestInfoOf(parentComponent), selfProvider, (Provider) ProviderFactory.create());
        this.thirdPartyRendererProvider = ThirdPartyRendererFactory.create(adRequestPolicyProvider, RendererModule.rendererConfigOf(parentComponent), RendererModule.thirdPartyConfigOf(parentComponent), cacheRendererProvider);
        this.deviceStateProvider = NetworkCallbackFactory.create(RendererModule.networkCallbackSourceOf(parentComponent));
        // Takes nine inputs, including deviceStateProvider from the line above.
        // firstPartyRendererProvider is its only reader.
        this.signalProvider = Providers.scoped(SessionLifecycleFactory.create(LifecycleOptionsFactory.create(), contextProvider, timingProvider, connectivityProvider, RendererModule.requestInfoOf(parentComponent), RendererModule.lifecycleConfigOf(parentComponent), adRenderRequestProvider, deviceStateProvider, LifecycleFlagsFactory.create()));
        this.firstPartyRendererProvider = new FirstPartyRendererFactory(contextProvider, RendererModule.requestInfoOf(parentComponent), timingProvider, RendererModule.trackerSettingsOf(parentComponent), selfProvider, signalProvider);
        this.rendererRunnerProvider = TimerTaskFactory.create(scheduleModule);
        this.customHelperProvider = new ScheduledRunnerFactory(contextProvider, selfProvider);
        this.customRendererProvider = new CustomRendererFactory<>(adRequestPolicyProvider, RendererModule.rendererConfigOf(parentComponent), rendererRunnerProvider, customHelperProvider);
        this.customTabsRendererProvider = new CustomTabsRendererFactory(contextProvider, RendererModule.trackerSettingsOf(parentComponent), selfProvider, RendererModule.browserSettingOf(parentComponent));
        this.adTypeEnumProvider = RendererOptionsFactory.create(adConfigModule);
        this.adHelperProvider = ScheduleModuleFactory.create(scheduleModule);
        this.adSettingsProvider = TimingSourceFactory.create(timingSource);
        // Uses three single-argument wrappers over adConfigModule, scheduleModule and
        // timingSource, built on the lines just above.
        this.recursiveRendererProvider = new RecursiveRendererFactory(RendererModule.appEventConfigOf(parentComponent), adTypeEnumProvider, adHelperProvider, adSettingsProvider);
        // The capacity of 6 matches the six string-keyed puts below. The casts reuse the same
        // builder, and the built map is the only input of pageProvider.
        MapBuilder rendererMapBuilder = MapFactory.builder(6);
        rendererMapBuilder.put("RtbRendererInterstitial", rtbRendererProvider);
        MapBuilder rendererMapBuilder2 = (MapBuilder) rendererMapBuilder;
        rendererMapBuilder2.put("ThirdPartyRenderer", thirdPartyRendererProvider);
        MapBuilder rendererMapBuilder3 = (MapBuilder) rendererMapBuilder2;
        rendererMapBuilder3.put("FirstPartyRenderer", firstPartyRendererProvider);
        MapBuilder rendererMapBuilder4 = (MapBuilder) rendererMapBuilder3;
        rendererMapBuilder4.put("CustomRenderer", customRendererProvider);
        MapBuilder rendererMapBuilder5 = (MapBuilder) rendererMapBuilder4;
        rendererMapBuilder5.put("CustomTabsRenderer", customTabsRendererProvider);
        MapBuilder rendererMapBuilder6 = (MapBuilder) rendererMapBuilder5;
        rendererMapBuilder6.put("RecursiveRenderer", recursiveRendererProvider);
        this.rendererMap = ((MapBuilder) rendererMapBuilder6).build();
        this.pageProvider = Providers.scoped(PageFactory.create(rendererMap));
        this.viewRendererProvider = Providers.scoped(ViewRendererFactory.create(htmlRendererProvider, (Provider) ProviderFactory.create()));
        // A single viewRenderer element, so there is one add and no addAll. The set feeds
        // sessionProvider, which createRenderer passes to the result set.
        SetBuilder setBuilder43 = SetFactory.builder(1, 0);
        setBuilder43.add(viewRendererProvider);
        this.viewSetProvider = setBuilder43.build();
        this.sessionProvider = Providers.scoped(ReporterFactory.create(viewSetProvider));
        this.viewabilitySetProvider = ViewabilitySetFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        this.clickSetProvider = ClickSetFactory.create(timingSource);
        // This is the first of four subscriber factories fed by dispatcher and
        // consentStateProvider. The others are load, vastSet and text.
        this.trackingSetProvider = TrackingSetFactory.create(dispatcher, consentStateProvider);
        this.impressionSetProvider = ImpressionSetFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        this.errorSetProvider = ErrorSetFactory.create(timingSource);
        this.resourceProvider = Providers.scoped(AdPingClientFactory.create());
        // Built with new around the scoped ping client above. It is exposed through
        // metadataProviderOf.
        this.metadataProvider = new MetadataSubscriberFactory(resourceProvider);
        this.loadProvider = LoadFactory.create(dispatcher, consentStateProvider);
        this.displayProvider = Providers.scoped(DisplayFactory.create(htmlRendererProvider, (Provider) ProviderFactory.create()));
        this.measurementSetProvider = MeasurementSetFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        this.cookieListenerSet = CookieListenerSetFactory.create(timingSource);
        this.vastSetProvider = VastSetFactory.create(dispatcher, consentStateProvider);
        this.bannerProvider = Providers.scoped(BannerSubscriberFactory.create(htmlRendererProvider, (Provider) ProviderFactory.create()));
        this.interstitialSetProvider = InterstitialSetFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        this.appSetProvider = AppSetFactory.create(timingSource);
        this.purchaseSetProvider = PurchaseSetFactory.create(timingSource);
        this.textProvider = Providers.scoped(TextFactory.create(dispatcher, consentStateProvider));
        this.imageProvider = Providers.scoped(ImageFactory.create(htmlRendererProvider, (Provider) ProviderFactory.create()));
        this.videoProvider = Providers.scoped(VideoFactory.create(cookieManagerProvider, (Provider) ProviderFactory.create()));
        this.audioSetProvider = AudioSetFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        this.nativeSetProvider = NativeSetFactory.create(timingSource);
        this.formatSetProvider = FormatSetFactory.create(timingSource);
        this.fullScreenProvider = Providers.scoped(FullScreenFactory.create(adFactoryProvider, (Provider) ProviderFactory.create()));
        this.clickListenerSet = ClickListenerSetFactory.create(broadcastBus, sharedPrefsProvider, (Provider) ProviderFactory.create());
        this.impressionListenerSet = ImpressionListenerSetFactory.create(timingSource);
        // No adds and two addAll calls, merging the click and impression listener sets into the
        // one set that extraProvider consumes.
        SetBuilder setBuilder45 = SetFactory.builder(0, 2);
        setBuilder45.addAll(clickListenerSet);
        setBuilder45.addAll(impressionListenerSet);
        this.extraSetProvider = setBuilder45.build();
        this.extraProvider = Providers.scoped(ExtraFactory.create(extraSetProvider));
        this.mediaSetProvider = MediaSetFactory.create(timingSource);
        this.eventTrackerSet = EventTrackerSetFactory.create(timingSource);
        this.pingSetProvider = PingSetFactory.create(timingSource);
        // One addAll, wrapping pingSetProvider into the set that pingSenderProvider consumes.
        SetBuilder setBuilder48 = SetFactory.builder(0, 1);
        setBuilder48.addAll(pingSetProvider);
        this.pingListenerSet = setBuilder48.build();
        this.pingSenderProvider = Providers.scoped(PingSenderFactory.create(pingListenerSet));
        this.lifecycleSetProvider = LifecycleSetFactory.create(timingSource);
        this.timerSetProvider = TimerSetFactory.create(timingSource);
    }

    /**
     * Ignores the marker argument and delegates every other argument unchanged to the main
     * constructor, so both constructors build the same graph.
     */
    public AdServiceComponent(RendererModule parentComponent, ClientConfig dispatcher, RequestSubscriberModule requestModule, MetadataSubscriberModule metadataModule, SubscriberFactory broadcastBus, TimingSource timingSource, RendererScope adConfigModule, ContextModule contextModule, ScheduleModule scheduleModule, ExecutorsModule signalsModule, ConsentSource consentSource, ConstructorMarker marker) {
        this(parentComponent, dispatcher, requestModule, metadataModule, broadcastBus, timingSource, adConfigModule, contextModule, scheduleModule, signalsModule, consentSource);
    }

    /**
     * Each static accessor returns its field as a raw Provider, so callers must cast the value
     * they get. Each one reads the field at call time rather than a copy taken during
     * construction.
     */
    public static Provider fullScreenProviderOf(AdServiceComponent component) {
        return component.fullScreenProvider;
    }

    public static Provider formatSetProviderOf(AdServiceComponent component) {
        return component.formatSetProvider;
    }

    public static Provider nativeSetProviderOf(AdServiceComponent component) {
        return component.nativeSetProvider;
    }

    public static Provider audioSetProviderOf(AdServiceComponent component) {
        return component.audioSetProvider;
    }

    public static Provider videoProviderOf(AdServiceComponent component) {
        return component.videoProvider;
    }

    public static Provider imageProviderOf(AdServiceComponent component) {
        return component.imageProvider;
    }

    public static Provider textProviderOf(AdServiceComponent component) {
        return component.textProvider;
    }

    /**
     * Returns the unscoped provider built from contextModule and deviceInfoProvider.
     * createRenderer builds its own Context through ApplicationContextFactory.provide instead.
     */
    public static Provider applicationContextProviderOf(AdServiceComponent component) {
        return component.applicationContextProvider;
    }

    public static Provider mediaSetProviderOf(AdServiceComponent component) {
        return component.mediaSetProvider;
    }

    public static Provider eventTrackerSetOf(AdServiceComponent component) {
        return component.eventTrackerSet;
    }

    public static Provider lifecycleSetProviderOf(AdServiceComponent component) {
        return component.lifecycleSetProvider;
    }

    public static Provider timerSetProviderOf(AdServiceComponent component) {
        return component.timerSetProvider;
    }

    public static Provider pingSenderProviderOf(AdServiceComponent component) {
        return component.pingSenderProvider;
    }

    public static Provider extraProviderOf(AdServiceComponent component) {
        return component.extraProvider;
    }

    public static Provider connectivityProviderOf(AdServiceComponent component) {
        return component.connectivityProvider;
    }

    public static Provider clickSetProviderOf(AdServiceComponent component) {
        return component.clickSetProvider;
    }

    public static Provider viewabilitySetProviderOf(AdServiceComponent component) {
        return component.viewabilitySetProvider;
    }

    public static Provider viewabilityTrackerProviderOf(AdServiceComponent component) {
        return component.viewabilityTrackerProvider;
    }

    public static Provider cookieListenerSetOf(AdServiceComponent component) {
        return component.cookieListenerSet;
    }

    public static Provider measurementSetProviderOf(AdServiceComponent component) {
        return component.measurementSetProvider;
    }

    public static Provider displayProviderOf(AdServiceComponent component) {
        return component.displayProvider;
    }

    public static Provider loadProviderOf(AdServiceComponent component) {
        return component.loadProvider;
    }

    /**
     * Returns the clock provider that is also passed into consent, loader, omid, media, metadata
     * and session-lifecycle providers.
     */
    public static Provider timingProviderOf(AdServiceComponent component) {
        return component.timingProvider;
    }

    public static Provider metadataProviderOf(AdServiceComponent component) {
        return component.metadataProvider;
    }

    public static Provider errorSetProviderOf(AdServiceComponent component) {
        return component.errorSetProvider;
    }

    public static Provider impressionSetProviderOf(AdServiceComponent component) {
        return component.impressionSetProvider;
    }

    public static Provider trackingSetProviderOf(AdServiceComponent component) {
        return component.trackingSetProvider;
    }

    public static Provider appSetProviderOf(AdServiceComponent component) {
        return component.appSetProvider;
    }

    public static Provider interstitialSetProviderOf(AdServiceComponent component) {
        return component.interstitialSetProvider;
    }

    public static Provider bannerProviderOf(AdServiceComponent component) {
        return component.bannerProvider;
    }

    public static Provider vastSetProviderOf(AdServiceComponent component) {
        return component.vastSetProvider;
    }

    public static Provider purchaseSetProviderOf(AdServiceComponent component) {
        return component.purchaseSetProvider;
    }

    /**
     * Returns the scoped context provider that many renderer factories and createRenderer read.
     */
    public static Provider contextProviderOf(AdServiceComponent component) {
        return component.contextProvider;
    }

    @Override
    public final AdSession createSession(AdRequest adRequest, SessionOptions sessionOptions) {
        Checks.notNull(adRequest);
        Checks.notNull(sessionOptions);
        return new AdSessionImpl(this, adRequest, sessionOptions, null);
    }

    @Override
    public final AdResultSet<AdResult> createRenderer() {
        // The capacity of 6 matches the six subscribers added in this order: dispatcher, ping
        // adapter, event set, key, app event and listener. The list is then wrapped in a
        // ListenerHolder.
        ListBuilder listBuilder = ListBuilders.builderWithCapacity(6);
        // The consent state is read now, so the subscriber sees the state at the moment
        // createRenderer is called.
        listBuilder.add(DispatcherSubscriberFactory.provide(dispatcher, consentStateProvider.get()));
        ListBuilder listBuilder2 = (ListBuilder) listBuilder;
        listBuilder2.add((Subscriber<AdFormat>) pingAdapterProvider.get());
        ListBuilder listBuilder3 = (ListBuilder) listBuilder2;
        listBuilder3.add((Subscriber<AdFormat>) eventSetProvider.get());
        ListBuilder listBuilder4 = (ListBuilder) listBuilder3;
        listBuilder4.add((Subscriber<AdFormat>) keyProvider.get());
        ListBuilder listBuilder5 = (ListBuilder) listBuilder4;
        // Builds the app-event subscriber here from broadcastBus, the current sharedPrefs value
        // and a fresh executor. The constructor built several similar set providers from the same
        // pair of inputs.
        listBuilder5.add(AppEventSubscriberFactory.provide(broadcastBus, sharedPrefsProvider.get(), ProviderFactory.executor()));
        ListBuilder listBuilder6 = (ListBuilder) listBuilder5;
        listBuilder6.add((Subscriber<AdFormat>) listenerProvider.get());
        ListenerHolder listenerHolder = new ListenerHolder(((ListBuilder) listBuilder6).build());
        // ClockFactory.provide is called three times from adConfigModule, once each for the
        // coordinator, the context collector and the result set.
        Clock clock = ClockFactory.provide(adConfigModule);
        // The signal collector gets two separately obtained executors along with the context
        // signal and the deferred tracker.
        TaskExecutor lightExecutor = LightExecutorFactory.executor();
        TaskExecutor backgroundExecutor = ProviderFactory.executor();
        ContextSignal contextSignal = ContextSignalFactory.provide(contextProvider.get());
        // The tracker provider is wrapped with Providers.lazy rather than read with get at this
        // point.
        DeferredValue adTracker = Providers.lazy(cookieSetProvider);
        // The scheduled executor from parentComponent is cast to ScheduledExecutorService. The
        // same source is read again for the renderer chain at the end.
        AdLoadCoordinator adLoadCoordinator = AdLoadCoordinatorFactory.provide(listenerHolder, clock, new SignalCollector(lightExecutor, backgroundExecutor, contextSignal, adTracker), ProviderFactory.executor(), (ScheduledExecutorService) RendererModule.scheduledExecutorOf(parentComponent).get(), nativeAdProvider.get());
        // Builds the context from contextModule and the current deviceInfo value, the same pair
        // applicationContextProvider uses.
        Context context = ApplicationContextFactory.provide(contextModule, deviceInfoProvider.get());
        SdkEnvironment sdkEnvironment = SdkEnvironmentFactory.provide(RendererModule.sdkEnvironmentSourceOf(parentComponent));
        Clock clock2 = ClockFactory.provide(adConfigModule);
        TaskExecutor executor = ProviderFactory.executor();
        ContextInfoCollector contextInfoCollector = new ContextInfoCollector(context, sdkEnvironment, clock2, executor);
        // The provider itself is kept and passed on, not a value read from it.
        Provider<Lazy<AdRequestResult>> adsSet = adsSetProvider;
        Clock clock3 = ClockFactory.provide(adConfigModule);
        AdRequestParams requestParams = adRequestPolicyProvider.get();
        Context appContext = contextProvider.get();
        SetCookieHandler setCookieHandler = new SetCookieHandler(appContext);
        // The browser setting from parentComponent is cast to BrowserRenderSetting before it is
        // wrapped in its handler.
        BrowserRenderSetting browserRenderSetting = (BrowserRenderSetting) RendererModule.browserSettingOf(parentComponent).get();
        RenderInBrowserHandler renderInBrowserHandler = new RenderInBrowserHandler(browserRenderSetting);
        // getDeviceIdentity is called twice. storeSetting and contentVerticalOptedOut each receive
        // the identity from their own call.
        DeviceIdentity identity = getDeviceIdentity();
        StoreSettingHandler storeSettingHandler = new StoreSettingHandler(identity);
        SettingHandler contentUrlHandler = adWebViewProvider.get();
        DeviceIdentity identity2 = getDeviceIdentity();
        // Five handlers are registered by name: setCookie, setRenderInBrowser, storeSetting,
        // contentUrlOptedOutSetting and contentVerticalOptedOutSetting. All except
        // contentUrlOptedOutSetting are new objects for each call, while that one comes from the
        // scoped adWebViewProvider.
        HandlerMap handlers = HandlerMap.of("setCookie", setCookieHandler, "setRenderInBrowser", renderInBrowserHandler, "storeSetting", storeSettingHandler, "contentUrlOptedOutSetting",
                contentUrlHandler, "contentVerticalOptedOutSetting", new ContentVerticalOptOutHandler(identity2));
        // The renderer chain combines policy, session store, ad settings holder, viewability
        // tracker and page with an executor and the scheduled executor. The result set also
        // receives sessionProvider's reporter and signalsModule.
        return AdResultSetFactory.provide(adLoadCoordinator, contextInfoCollector, adsSet, clock3, requestParams, new HandlerRegistry(handlers),
                RendererChainFactory.provide(adRequestPolicyProvider.get(), rendererConfigProvider.get(), adConfigProvider.get(), viewabilityTrackerProvider.get(), this.pageProvider.get(), ProviderFactory.executor(),
                (ScheduledExecutorService) RendererModule.scheduledExecutorOf(parentComponent).get()), this.sessionProvider.get(), signalsModule);
    }

    @Override
    public final AdSettingsHolder getAdSettingsHolder() {
        // Returns the current value of adConfigProvider, which was built from timingSource and the
        // six-part session listener set.
        return adConfigProvider.get();
    }

    public final DeviceIdentity getDeviceIdentity() {
        // Builds a DeviceIdentity from contextModule and the current deviceInfo value on every
        // call, rather than reading identityProvider.
        return DeviceIdentityFactory.provide(contextModule, deviceInfoProvider.get());
    }
}
