/*
 * Wires an object graph: the constructor builds every provider in dependency order from an app
 * module, a request module, settings and environment, and the accessor methods hand out objects by
 * calling those providers. Many providers are wrapped with Providers.singleton, and listener sets
 * are merged from app-supplied contributions plus internal subscribers. Ads sits in a dependency
 * cycle with several providers, which is closed through a DelegateProvider filled in near the end
 * of the constructor.
 */
package ads.runtime;

import java.util.Set;

import org.json.JSONObject;

import ads.client.hooks.ReporterListener;
import ads.client.internal.callbacks.ReportListener;

public final class ServiceComponent extends ComponentBase {

    public final AppModule appModule;
    /**
     * Field initializers run before the constructor body, so this holder already exists when
     * reportSubscriberProvider receives it.
     */
    public final StateHolder stateHolder = new StateHolder();
    public final Settings settings;
    public final Environment environment;
    /**
     * Provider fields are assigned in the constructor; a factory receives a field's value at the
     * moment it is built, so reading a field before its assignment would hand the factory null.
     */
    public Provider<SessionData> sessionProvider;
    public Provider<ConfigData> configProvider;
    public Provider<JSONObject> jsonProvider;
    public Provider<ClientSettings> clientSettingsProvider;
    public Provider<ClientData> clientProvider;
    public Provider<JSONObject> clientJsonProvider;
    public Provider<UserProfile> userProfileProvider;
    public Provider<EventData> eventProvider;
    public Provider<EventSender> eventSenderProvider;
    public Provider<NetworkData> networkProvider;
    public Provider<Set<Subscriber<TrackerData>>> trackerSetProvider;
    public Provider<Set<Subscriber<TrackerData>>> trackerSetSource;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<LocationInfo> locationProvider;
    public Provider<NetworkState> networkStateProvider;
    public Provider<Subscriber<FormListener>> formSubscriberProvider;
    public Provider<Set<Subscriber<FormListener>>> formSubscriberSetProvider;
    public Provider<FormState> formStateProvider;
    public Provider<Subscriber<SessionClientListener>> sessionClientSubscriberProvider;
    public Provider<Set<Subscriber<SessionClientListener>>> sessionClientSubscriberSetProvider;
    public Provider<SessionClient> sessionClientProvider;
    public Provider<Set<Subscriber<Formatter>>> formatterSetProvider;
    public Provider<Subscriber<Formatter>> formatterSubscriberProvider;
    public Provider<Tracker> trackerProvider;
    public Provider<BridgeHolder> bridgeHolderProvider;
    public Provider<Subscriber<Formatter>> bridgeFormatterProvider;
    public Provider<Set<Subscriber<Formatter>>> allFormatterSetProvider;
    public Provider<NetworkStateHolder> networkStateHolderProvider;
    public Provider<Location> deviceLocationProvider;
    public Provider<Subscriber<LocationListener>> locationSubscriberProvider;
    public Provider<Set<Subscriber<LocationListener>>> locationSubscriberSetProvider;
    public Provider<AdSettings> adSettingsProvider;
    public Provider<Subscriber<Ad>> adSubscriberProvider;
    public Provider<Set<Subscriber<Ad>>> adSubscriberSetProvider;
    public Provider<AdDispatcher> adDispatcherProvider;
    public Provider<Timer> timerProvider;
    public Provider<Subscriber<ReportListener>> reportSubscriberProvider;
    public Provider<Set<Subscriber<ReportListener>>> reportSubscriberSetProvider;
    public Provider<ReportData> reportDataProvider;
    public Provider<Set<Subscriber<ReporterListener>>> reporterSubscriberSetProvider;
    public Provider<Reporter> reporterProvider;
    public Provider<String> stringProvider;
    public Provider<CacheHolder> cacheHolderProvider;
    public Provider<Clock> clockProvider;
    public Provider<Env> envProvider;
    public Provider<Set<Subscriber<SessionListener>>> sessionSubscriberSetProvider;
    public Provider<Set<Subscriber<SessionListener>>> allSessionSubscriberSetProvider;
    public Provider<Session> adSessionProvider;
    public Provider<Cookie> cookieProvider;
    public Provider<Storage> storageProvider;
    public Provider<UserProfile> userProfileDataProvider;
    public Provider<Cache> cacheProvider;
    public Provider<WebSettings> webSettingsProvider;
    public Provider<ProcessInfo> processInfoProvider;
    public Provider<TaskExecutor> taskExecutorProvider;
    public Provider<Bridge> bridgeProvider;
    public Provider<Ads> adsProvider;
    public Provider<Http> httpProvider;
    public Provider<Url> urlProvider;
    public Provider<Signal> signalProvider;
    public Provider<Event> adEventProvider;
    public Provider<Renderer> rendererProvider;
    public Provider<Connection> connectionProvider;
    public Provider<View> viewProvider;
    public Provider<Session> configSessionProvider;
    public Provider<Timeout> timeoutProvider;

    /**
     * Statement order is dependency order: each provider is built only after every provider it
     * takes as an argument, except adsProvider, which is created empty first.
     */
    public ServiceComponent(AppModule appModule, RequestModule requestModule, Settings settings, Environment environment) {
        this.appModule = appModule;
        this.settings = settings;
        this.environment = environment;
        // Session data comes from the core module's session source and is reused by the event
        // sender and network data below.
        this.sessionProvider = Providers.singleton(SessionDataFactory.create(CoreModule.sessionSourceProvider(appModule.coreModule)));
        // configProvider is a plain factory, not a singleton wrapper, and is passed to many later
        // factories.
        this.configProvider = ConfigDataFactory.create(requestModule);
        this.jsonProvider = new EnvironmentJsonFactory(environment);
        this.clientSettingsProvider = Providers.singleton(new ClientSettingsFactory(configProvider, jsonProvider));
        this.clientProvider = new ClientDataFactory(environment, clientSettingsProvider);
        this.clientJsonProvider = Providers.singleton(new ClientJsonFactory(environment, clientProvider));
        this.userProfileProvider = Providers.singleton(UserProfileFactory.create(configProvider, CoreModule.appContextProvider(appModule.coreModule), clientJsonProvider, RequestIdFactory.create()));
        this.eventProvider = Providers.singleton(EventDataFactory.create(AppModule.contextProvider(appModule), userProfileProvider));
        // The raw Provider cast lets the executor factory fit the generic parameter; the same cast
        // recurs for each ExecutorFactory.create below.
        this.eventSenderProvider = Providers.singleton(EventSenderFactory.create(userProfileProvider, sessionProvider, (Provider) BackgroundExecutorFactory.create()));
        // Network data joins session, event data, the core time source, the event sender and the
        // worker executor; it feeds the tracker, formatter and session subscriber sets and the
        // cookie.
        this.networkProvider = Providers.singleton(NetworkDataFactory.create(sessionProvider, eventProvider, CoreModule.timeSourceProvider(appModule.coreModule), eventSenderProvider, CoreModule.workerExecutorProvider(appModule.coreModule)));
        this.trackerSetProvider = Providers.singleton(TrackerSubscribersFactory.create(networkProvider, (Provider) ExecutorFactory.create(), clientJsonProvider));
        // The two builder arguments equal the number of addProvider and addCollectionProvider
        // calls that follow; here there are no single providers and three collection providers.
        // Keep them matching when a contribution is added or removed.
        SetBuilder trackerSetBuilder = SetFactory.builder(0, 3);
        trackerSetBuilder.addCollectionProvider(AppModule.trackerListenersProvider(appModule));
        trackerSetBuilder.addCollectionProvider(AppModule.extraTrackerListenersProvider(appModule));
        trackerSetBuilder.addCollectionProvider(trackerSetProvider);
        // The merged tracker set joins two app-supplied collections with the subscribers derived
        // from networkProvider.
        this.trackerSetSource = trackerSetBuilder.build();
        // Device info receives the merged tracker set; it is returned by deviceInfo and fed to
        // cacheHolderProvider.
        this.deviceInfoProvider = Providers.singleton(DeviceInfoFactory.create(trackerSetSource));
        this.locationProvider = LocationInfoFactory.create(requestModule);
        // networkStateProvider feeds the form, session-client, formatter and ad subscribers built
        // below.
        this.networkStateProvider = Providers.singleton(NetworkStateFactory.create(locationProvider, configProvider, AppModule.deviceStatusProvider(appModule)));
        this.formSubscriberProvider = FormSubscriberFactory.create(networkStateProvider, (Provider) ExecutorFactory.create());
        // Two single providers and two collection providers, matching the arguments 2 and 2.
        SetBuilder formSetBuilder = SetFactory.builder(2, 2);
        formSetBuilder.addProvider(AppModule.formListenerProvider(appModule));
        formSetBuilder.addCollectionProvider(AppModule.formListenersProvider(appModule));
        formSetBuilder.addCollectionProvider(AppModule.extraFormListenersProvider(appModule));
        formSetBuilder.addProvider(formSubscriberProvider);
        this.formSubscriberSetProvider = formSetBuilder.build();
        // Form state receives the merged set, including the internal subscriber added last.
        this.formStateProvider = Providers.singleton(FormStateFactory.create(formSubscriberSetProvider));
        this.sessionClientSubscriberProvider = SessionClientSubscriberFactory.create(networkStateProvider, (Provider) ExecutorFactory.create());
        // Three single providers and two collections match the arguments 3 and 2.
        SetBuilder sessionClientSetBuilder = SetFactory.builder(3, 2);
        sessionClientSetBuilder.addProvider(AppModule.sessionClientListenerProvider(appModule));
        sessionClientSetBuilder.addProvider(AppModule.extraSessionClientListenerProvider(appModule));
        sessionClientSetBuilder.addCollectionProvider(AppModule.sessionClientListenersProvider(appModule));
        sessionClientSetBuilder.addCollectionProvider(AppModule.extraSessionClientListenersProvider(appModule));
        sessionClientSetBuilder.addProvider(sessionClientSubscriberProvider);
        this.sessionClientSubscriberSetProvider = sessionClientSetBuilder.build();
        this.sessionClientProvider = Providers.singleton(SessionClientFactory.create(sessionClientSubscriberSetProvider));
        this.formatterSetProvider = Providers.singleton(FormatterSubscribersFactory.create(networkProvider, (Provider) ExecutorFactory.create(), clientJsonProvider));
        this.formatterSubscriberProvider = FormatterSubscriberFactory.create(networkStateProvider, (Provider) ExecutorFactory.create());
        // trackerProvider is built from settings alone and is passed to the bridge holder, cookie,
        // process info, bridge, HTTP, URL, signal, event, renderer and Ads factories.
        this.trackerProvider = TrackerFactory.create(settings);
        this.bridgeHolderProvider = Providers.singleton(new BridgeHolderFactory(trackerProvider, clientProvider));
        this.bridgeFormatterProvider = new BridgeFormatterSubscriberFactory(environment, bridgeHolderProvider);
        // Four single providers and three collections: the two app formatter listeners, the two
        // app collections, formatterSetProvider, the internal formatter subscriber and the bridge
        // formatter.
        SetBuilder formatterSetBuilder = SetFactory.builder(4, 3);
        formatterSetBuilder.addProvider(AppModule.formatterListenerProvider(appModule));
        formatterSetBuilder.addProvider(AppModule.extraFormatterListenerProvider(appModule));
        formatterSetBuilder.addCollectionProvider(AppModule.formatterListenersProvider(appModule));
        formatterSetBuilder.addCollectionProvider(AppModule.extraFormatterListenersProvider(appModule));
        formatterSetBuilder.addCollectionProvider(formatterSetProvider);
        formatterSetBuilder.addProvider(formatterSubscriberProvider);
        formatterSetBuilder.addProvider(bridgeFormatterProvider);
        this.allFormatterSetProvider = formatterSetBuilder.build();
        // The network state holder receives every formatter contribution merged above.
        this.networkStateHolderProvider = Providers.singleton(NetworkStateHolderFactory.create(allFormatterSetProvider));
        // Device location uses config and device status, the same inputs as networkStateProvider
        // minus the request location.
        this.deviceLocationProvider = Providers.singleton(LocationFactory.create(configProvider, AppModule.deviceStatusProvider(appModule)));
        this.locationSubscriberProvider = LocationSubscriberFactory.create(deviceLocationProvider, (Provider) ExecutorFactory.create());
        // One collection of app location listeners plus the internal subscriber bound to the
        // device location.
        SetBuilder locationSetBuilder = SetFactory.builder(1, 1);
        locationSetBuilder.addCollectionProvider(AppModule.locationListenersProvider(appModule));
        locationSetBuilder.addProvider(locationSubscriberProvider);
        this.locationSubscriberSetProvider = locationSetBuilder.build();
        this.adSettingsProvider = Providers.singleton(AdSettingsFactory.create(locationSubscriberSetProvider));
        this.adSubscriberProvider = AdSubscriberFactory.create(networkStateProvider, (Provider) ExecutorFactory.create());
        // Five single providers and three collections; the late app listener comes after the three
        // app collections and before the internal ad subscriber.
        SetBuilder adSetBuilder = SetFactory.builder(5, 3);
        adSetBuilder.addProvider(AppModule.adListenerProvider(appModule));
        adSetBuilder.addProvider(AppModule.secondaryAdListenerProvider(appModule));
        adSetBuilder.addProvider(AppModule.tertiaryAdListenerProvider(appModule));
        adSetBuilder.addCollectionProvider(AppModule.adListenersProvider(appModule));
        adSetBuilder.addCollectionProvider(AppModule.secondaryAdListenersProvider(appModule));
        adSetBuilder.addCollectionProvider(AppModule.tertiaryAdListenersProvider(appModule));
        adSetBuilder.addProvider(AppModule.lateAdListenerProvider(appModule));
        adSetBuilder.addProvider(adSubscriberProvider);
        this.adSubscriberSetProvider = adSetBuilder.build();
        // The ad dispatcher is later passed to cacheHolderProvider and used by listenerBundle.
        this.adDispatcherProvider = Providers.singleton(AdDispatcherFactory.create(adSubscriberSetProvider));
        // The timer depends on form state, so the report subscriber below is tied to both
        // stateHolder and, through the timer, the form state.
        this.timerProvider = Providers.singleton(TimerFactory.create(formStateProvider));
        this.reportSubscriberProvider = ReportSubscriberFactory.create(stateHolder, timerProvider);
        SetBuilder reportSetBuilder = SetFactory.builder(1, 1);
        reportSetBuilder.addCollectionProvider(AppModule.reportListenersProvider(appModule));
        reportSetBuilder.addProvider(reportSubscriberProvider);
        this.reportSubscriberSetProvider = reportSetBuilder.build();
        this.reportDataProvider = Providers.singleton(ReportDataFactory.create(reportSubscriberSetProvider));
        // Only app-supplied reporter listeners are merged; no internal subscriber is added here.
        SetBuilder reporterSetBuilder = SetFactory.builder(0, 1);
        reporterSetBuilder.addCollectionProvider(AppModule.reporterListenersProvider(appModule));
        this.reporterSubscriberSetProvider = reporterSetBuilder.build();
        this.reporterProvider = Providers.singleton(ReporterFactory.create(reporterSubscriberSetProvider));
        this.stringProvider = RequestKeyFactory.create(requestModule);
        this.cacheHolderProvider = CacheHolderFactory.create(locationProvider, configProvider, deviceInfoProvider, adDispatcherProvider, stringProvider);
        // clockProvider is reused by the env, cookie and web settings factories; renderContext
        // instead calls ClockFactory.provide on the environment directly.
        this.clockProvider = new ClockFactory(environment);
        this.envProvider = Providers.singleton(new EnvFactory(clockProvider, CoreModule.workerExecutorProvider(appModule.coreModule)));
        this.sessionSubscriberSetProvider = Providers.singleton(SessionSubscribersFactory.create(networkProvider, (Provider) ExecutorFactory.create(), clientJsonProvider));
        // No single providers and two collections: app session listeners plus the subscribers
        // derived from networkProvider.
        SetBuilder sessionSetBuilder = SetFactory.builder(0, 2);
        sessionSetBuilder.addCollectionProvider(AppModule.sessionListenersProvider(appModule));
        sessionSetBuilder.addCollectionProvider(sessionSubscriberSetProvider);
        this.allSessionSubscriberSetProvider = sessionSetBuilder.build();
        this.adSessionProvider = Providers.singleton(SessionFactory.create(AppModule.requestConfigProvider(appModule), allSessionSubscriberSetProvider, configProvider));
        // The cookie factory takes the widest set of inputs here, so every provider passed to it,
        // including networkStateHolderProvider, sessionClientProvider and adSessionProvider, has
        // to be assigned above this line.
        this.cookieProvider = Providers.singleton(new CookieFactory(AppModule.requestConfigProvider(appModule), AppModule.backgroundExecutorProvider(appModule), jsonProvider, clockProvider, trackerProvider, AppModule.scheduledExecutorProvider(appModule), networkStateHolderProvider, sessionClientProvider, configProvider, CoreModule.appContextProvider(appModule.coreModule), AppModule.adSizeProvider(appModule), networkProvider, envProvider, CoreModule.workerExecutorProvider(appModule.coreModule), adSessionProvider, AppModule.deviceStatusProvider(appModule)));
        // storageProvider links the environment with the cookie and is passed to web settings and
        // Ads.
        this.storageProvider = new StorageFactory(environment, cookieProvider);
        // A second user-profile provider, separate from userProfileProvider, built from the app
        // context and a request id; it feeds only the cache.
        this.userProfileDataProvider = Providers.singleton(new RequestUserProfileFactory(CoreModule.appContextProvider(appModule.coreModule), RequestIdFactory.create()));
        this.cacheProvider = Providers.singleton(new CacheFactory(userProfileDataProvider, CoreModule.timeSourceProvider(appModule.coreModule), AppModule.requestConfigProvider(appModule), CoreModule.workerExecutorProvider(appModule.coreModule)));
        this.webSettingsProvider = new WebSettingsFactory(AppModule.requestConfigProvider(appModule), AppModule.webViewProvider(appModule), clockProvider, cacheProvider, storageProvider);
        this.processInfoProvider = ProcessInfoFactory.create(trackerProvider);
        // The task executor depends on process info, which is derived from the tracker; it is
        // passed to the bridge and Ads.
        this.taskExecutorProvider = Providers.singleton(TaskExecutorFactory.create(processInfoProvider));
        // The bridge joins web settings, tracker and client data with the task executor; it is
        // passed to the renderer and Ads.
        this.bridgeProvider = BridgeFactory.create(AppModule.requestConfigProvider(appModule), AppModule.rendererOptionsProvider(appModule), AppModule.adSizeProvider(appModule), clientProvider, trackerProvider, webSettingsProvider, CoreModule.timeSourceProvider(appModule.coreModule), (Provider) ExecutorFactory.create(), taskExecutorProvider);
        // Ads is resolved through a delegate so the providers below can depend on it before it is built.
        this.adsProvider = new DelegateProvider<>();
        // HTTP, URL, signal, event and renderer providers capture adsProvider before its delegate
        // is set, and Ads in turn takes these five providers.
        this.httpProvider = Providers.singleton(HttpFactory.create(stringProvider, adsProvider, trackerProvider));
        this.urlProvider = Providers.singleton(UrlFactory.create(stringProvider, adsProvider, trackerProvider));
        this.signalProvider = Providers.singleton(SignalFactory.create(stringProvider, adsProvider, trackerProvider));
        this.adEventProvider = Providers.singleton(EventFactory.create(adsProvider, trackerProvider));
        this.rendererProvider = Providers.singleton(RendererFactory.create(AppModule.contextProvider(appModule), trackerProvider, bridgeProvider, adsProvider));
        // connectionProvider is a plain factory built from settings, context and ad size, and is
        // another Ads input.
        this.connectionProvider = ConnectionFactory.create(settings, AppModule.contextProvider(appModule), AppModule.adSizeProvider(appModule));
        // Setting the delegate closes the cycle: Ads now depends on httpProvider, urlProvider,
        // signalProvider, adEventProvider and rendererProvider, each of which already holds
        // adsProvider. Any get on adsProvider relies on this having run.
        DelegateProvider.setDelegate(adsProvider,
                Providers.singleton(AdsFactory.create(cacheHolderProvider, CoreModule.timeSourceProvider(appModule.coreModule), trackerProvider, storageProvider, bridgeProvider, clientProvider, AppModule.backgroundExecutorProvider(appModule), httpProvider, urlProvider, signalProvider, adEventProvider, rendererProvider, connectionProvider, AppModule.scheduledExecutorProvider(appModule),
                CoreModule.appContextProvider(appModule.coreModule), AppModule.contextProvider(appModule), taskExecutorProvider)));
        this.viewProvider = Providers.singleton(new ViewFactory(sessionClientProvider, formStateProvider, AppModule.reportingProvider(appModule), reportDataProvider, AppModule.failureHandlerProvider(appModule)));
        this.configSessionProvider = Providers.singleton(new ConfigSessionFactory(AppModule.requestConfigProvider(appModule), configProvider));
        // The timeout takes the time source, the cache and a config session built from the request
        // config and configProvider.
        this.timeoutProvider = Providers.singleton(new TimeoutFactory(CoreModule.timeSourceProvider(appModule.coreModule), cacheProvider, configSessionProvider));
    }

    /**
     * The token only selects this overload; it is ignored and construction delegates to the
     * four-argument constructor.
     */
    public ServiceComponent(AppModule appModule, RequestModule requestModule, Settings settings, Environment environment, BuilderToken token) {
        this(appModule, requestModule, settings, environment);
    }

    @Override
    public final DeviceInfo deviceInfo() {
        return deviceInfoProvider.get();
    }

    @Override
    public final FormState formState() {
        return formStateProvider.get();
    }

    @Override
    public final SessionClient sessionClient() {
        return sessionClientProvider.get();
    }

    @Override
    public final NetworkStateHolder networkStateHolder() {
        return networkStateHolderProvider.get();
    }

    @Override
    public final AdSettings adSettings() {
        return adSettingsProvider.get();
    }

    @Override
    public final ListenerBundle listenerBundle() {
        // A new ListenerBundle is built on each call from the session client, network state
        // holder, form state, ad dispatcher, app failure handler, report data and reporter.
        return new ListenerBundle(sessionClientProvider.get(), networkStateHolderProvider.get(), formStateProvider.get(), adDispatcherProvider.get(), (FailureHandler) AppModule.failureHandlerProvider(appModule).get(), reportDataProvider.get(), reporterProvider.get());
    }

    @Override
    public final Ads ads() {
        // Resolves through the delegate set in the constructor.
        return adsProvider.get();
    }

    @Override
    public final RenderContext renderContext() {
        // The renderer is wrapped with Providers.lazy rather than resolved here with get, while
        // tracker and clock come from static provide calls instead of the component's own
        // providers.
        return new RenderContext(RenderTargetFactory.provide(AppModule.renderTargetProvider(appModule)), TrackerFactory.provide(settings), ClockFactory.provide(environment), Providers.lazy(rendererProvider));
    }

    @Override
    public final View view() {
        return viewProvider.get();
    }

    @Override
    public final Timeout timeout() {
        return timeoutProvider.get();
    }
}
