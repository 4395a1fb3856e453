/*
 * Builds the object graph behind ad signal collection, bid requests and ad rendering, and hands
 * out the parts other classes need. The constructor turns its ten modules into providers in
 * dependency order, each one built from providers assigned above it. Related providers are then
 * grouped into sets and maps: signal sources, ad event listeners, pipeline listeners, stage
 * trackers and renderers keyed by name. buildSignalService resolves many of these providers and
 * assembles them into one loading service. createSession wraps this component in a
 * RequestSessionComponent, and the public static getters expose single providers to other classes
 * of the package.
 */
package ads.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import ads.api.callbacks.AdCallback;
import ads.api.display.events.DisplayEventListener;
import ads.api.playback.PlaybackCallback;
import ads.api.rewards.RewardCallback;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Component responsible for signals, ad bid requests, and ad renders.
 */
public final class AdRequestComponent extends AdRequestComponentBase {

  /**
   * Root component whose static getters supply the shared providers used below: time source, SDK
   * info, settings store, scheduled executor, adapter registry, subscriber registry and others.
   * buildSignalService also reads from it for the connectivity and browser-settings providers.
   */
  public final AdsRootComponent rendererModule;
  /**
   * Used by the client opened, click, load and lifecycle listeners and by the client targeting
   * transform built in buildSignalService, always together with clientStateProvider.
   */
  public final ClientConfigModule clientConfig;
  /**
   * Always passed together with subscriberProvider, both to the subscriber listener and callback
   * factories and to the subscriber targeting transform.
   */
  public final SubscriberModule subscriberFactory;
  /**
   * Source of the scope label, request config, extras, request options, renderer options and app
   * context providers. buildSignalService also reads the request config from it directly, three
   * times per call.
   */
  public final RendererScopeModule rendererScope;
  /**
   * Used with environmentProvider to derive the context, client info, environment settings and
   * signal collector. getSignalCollector and buildSignalService also read it after construction.
   */
  public final ContextModule contextModule;
  /**
   * Not used while the graph is built; its only use is as the last argument to
   * AdLoadingServiceFactory.provide in buildSignalService.
   */
  public final ExecutorsModule executorsModule;

  /**
   * Only six of the ten modules are kept as fields. The logging, bidding, ad source signals and
   * offline signals modules are used only here, where they are handed to factories. Each provider
   * field must be assigned before any later line reads it. Until it is assigned it still holds the
   * Java default of null, so moving a line above the lines that read its result would hand null to
   * those factories.
   */
  public AdRequestComponent(AdsRootComponent rendererModule, ClientConfigModule clientConfig, LoggingModule mobileAdsLoggingModule,
      BiddingModule biddingModule, SubscriberModule subscriberFactory, AdSourceSignalsModule adSourceSignalsModule,
      RendererScopeModule rendererScope, ContextModule contextModule, ExecutorsModule executorsModule,
      OfflineSignalsModule offlineAdSourceSignalsModule) {
    this.rendererModule = rendererModule;
    this.clientConfig = clientConfig;
    this.subscriberFactory = subscriberFactory;
    this.rendererScope = rendererScope;
    this.contextModule = contextModule;
    this.executorsModule = executorsModule;

    // Assigned first because both environmentProvider and, further down, scopeSignalProvider take
    // it as an input.
    this.scopeLabelProvider = ScopeLabelFactory.create(rendererScope);
    // The request environment is built from the context module, a seed provider from the root
    // component and the scope label. The context, client info, environment settings and signal
    // collector providers, as well as getSignalCollector, all derive from this one provider.
    this.environmentProvider = CachedProvider.wrap(RequestEnvironmentFactory.create(contextModule,
            AdsRootComponent.getEnvironmentSeedProvider(this.rendererModule), this.scopeLabelProvider));
    this.contextProvider = EnvironmentContextFactory.create(contextModule, this.environmentProvider);
    this.clientInfoProvider = ClientInfoFactory.create(contextModule, this.environmentProvider);
    // The event logger depends on both the context and the client info, which are themselves
    // derived from environmentProvider. It is also reused by clientStateSignalProvider further
    // down.
    this.eventLoggerProvider = CachedProvider.wrap(EventLoggerFactory.create(contextProvider, clientInfoProvider));
    this.loggingListenerProvider = LoggingListenerFactory.create(mobileAdsLoggingModule, this.eventLoggerProvider);
    this.contextLabelProvider = ContextLabelFactory.create(contextProvider);
    // The generated id is shared by the task tracker and the pending request parcel, which both
    // receive this same provider.
    this.generatedIdProvider = CachedProvider.wrap(GeneratedIdFactory.create());
    // The task tracker combines the root time source, the context label, SDK info, a tracker clock
    // created just for it and the generated id. The event recorder, the stage monitor and the
    // first-party ad builder are all built on it.
    this.taskTrackerProvider = CachedProvider.wrap(TaskTrackerFactory.create(
            AdsRootComponent.getTimeSourceProvider(this.rendererModule), this.contextLabelProvider,
            AdsRootComponent.getSdkInfoProvider(this.rendererModule), TrackerClockFactory.create(), this.generatedIdProvider));
    // The offline signals module is the only constructor module wrapped with
    // InstanceProvider.ofNullable. The other modules are either stored or passed directly to
    // factories.
    this.offlineSignalsProvider = InstanceProvider.ofNullable(offlineAdSourceSignalsModule);
    // Every recorder-based listener and transform below shares this provider: the event,
    // targeting, object, click, load and lifecycle variants.
    this.eventRecorderProvider = CachedProvider.wrap(EventRecorderFactory.create(taskTrackerProvider, this.offlineSignalsProvider));
    // MainExecutors.provider() is cast to the raw DependencyProvider type here and in many later
    // calls. A raw cast turns off the compile-time check of the generic type argument, so a
    // mismatch would only show up when the value is used.
    this.recorderEventListenerProvider = CachedProvider.wrap(RecorderEventListenerFactory.create(eventRecorderProvider, (DependencyProvider) MainExecutors.provider()));
    // Both the monitor settings and the ad monitor read the same root monitor config provider. The
    // ad monitor additionally takes the settings built from that config.
    this.monitorSettingsProvider =
            CachedProvider.wrap(MonitorSettingsFactory.create(AdsRootComponent.getMonitorConfigProvider(this.rendererModule)));
    // One ad monitor provider feeds three consumers: the monitor event listener, the monitor
    // targeting transform and the monitor lifecycle listener.
    this.adMonitorProvider = CachedProvider.wrap(AdMonitorFactory.create(monitorSettingsProvider, AdsRootComponent.getMonitorConfigProvider(this.rendererModule)));
    this.monitorEventListenerProvider = CachedProvider.wrap(MonitorEventListenerFactory.create(adMonitorProvider, (DependencyProvider) MainExecutors.provider()));
    // The subscriber comes from the root subscriber config and subscriber registry. It is paired
    // with subscriberFactory in every subscriber listener, callback and transform of this class.
    this.subscriberProvider = CachedProvider.wrap(SubscriberInstanceFactory.create(AdsRootComponent.getSubscriberConfigProvider(this.rendererModule),
            AdsRootComponent.getSubscriberRegistryProvider(this.rendererModule)));
    this.subscriberEventListenersProvider = SubscriberEventListenersFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    // Ad source listeners come straight from the ad source signals module. Unlike the subscriber
    // variants, they take no executor argument.
    this.sourceEventListenersProvider = SourceEventListenersFactory.create(adSourceSignalsModule);
    this.signalsStageProvider = CachedProvider.wrap(SignalsStageFactory.create());
    this.rendererStageProvider = CachedProvider.wrap(RendererStageFactory.create());
    // The capacity of 2 matches the two stages put below. The resulting map is keyed by TaskStage,
    // so SIGNALS and RENDERER each map to their own tracker.
    ProviderMapBuilder stageTrackers = ProviderMaps.builder(2);
    stageTrackers.put(TaskStage.SIGNALS, signalsStageProvider);
    stageTrackers.put(TaskStage.RENDERER, rendererStageProvider);
    this.stageTrackersProvider = stageTrackers.build();
    // The stage monitor joins the task tracker with the stage map. The stage pipeline listeners,
    // which run on the main executors, are derived from it.
    this.stageMonitorProvider = StageMonitorFactory.create(taskTrackerProvider, stageTrackersProvider);
    this.stagePipelineListenersProvider = CachedProvider.wrap(StagePipelineListenersFactory.create((DependencyProvider) MainExecutors.provider(), stageMonitorProvider));
    // Here, and at every ProviderSets.builder call in this class, the two arguments equal the
    // number of addProvider and addCollectionProvider calls that follow. In this case that is 1
    // and 0.
    ProviderSetBuilder monitorEntries = ProviderSets.builder(1, 0);
    monitorEntries.addProvider(MonitorEntryFactory.create());
    this.monitorEntriesProvider = monitorEntries.build();
    // The pipeline monitor takes the monitor settings, the monitor entry set and the root settings
    // store.
    this.pipelineMonitorProvider = CachedProvider.wrap(PipelineMonitorFactory.create(monitorSettingsProvider, monitorEntriesProvider,
            AdsRootComponent.getSettingsStoreProvider(this.rendererModule)));
    this.monitorPipelineListenerProvider = CachedProvider.wrap(MonitorPipelineListenerFactory.create(pipelineMonitorProvider, (DependencyProvider) MainExecutors.provider()));
    this.subscriberPipelineListenersProvider = SubscriberPipelineListenersFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    this.timingRecorderProvider = CachedProvider.wrap(TimingRecorderFactory.create());
    this.timingTrackerProvider = TimingTrackerFactory.create(timingRecorderProvider);
    this.timingPipelineListenerProvider = CachedProvider.wrap(TimingPipelineListenerFactory.create(timingTrackerProvider, (DependencyProvider) MainExecutors.provider()));
    // Built with 2 single providers (monitor and timing) and 2 collection providers (stage and
    // subscriber). The set therefore merges two listeners with the contents of two listener sets.
    ProviderSetBuilder pipelineListeners = ProviderSets.builder(2, 2);
    pipelineListeners.addCollectionProvider(stagePipelineListenersProvider);
    pipelineListeners.addProvider(monitorPipelineListenerProvider);
    pipelineListeners.addCollectionProvider(subscriberPipelineListenersProvider);
    pipelineListeners.addProvider(timingPipelineListenerProvider);
    this.pipelineListenersProvider = pipelineListeners.build();
    // The registry wraps the merged pipeline listener set. The task pipeline, which runs on the
    // main executors and the root scheduled executor, reports through it.
    this.pipelineListenerRegistryProvider = PipelineListenerRegistryFactory.create(pipelineListenersProvider);
    // Five consumers share this task pipeline: the pending signals, the pending app label, the
    // pending request parcel, the three adapter-based renderers and buildSignalService.
    this.taskPipelineProvider = CachedProvider.wrap(TaskPipelineFactory.create(MainExecutors.provider(),
            AdsRootComponent.getScheduledExecutorProvider(this.rendererModule), pipelineListenerRegistryProvider));
    this.requestConfigProvider = RequestConfigFactory.create(rendererScope);
    // The client descriptor and the client state both read the root settings store. The client
    // state is built on the descriptor, so the descriptor has to be assigned first.
    this.clientDescriptorProvider = CachedProvider.wrap(ClientDescriptorFactory.create(AdsRootComponent.getSettingsStoreProvider(this.rendererModule),
            clientInfoProvider, requestConfigProvider));
    // Many consumers share this client state: the client state label and signal, the client
    // opened, click, load and lifecycle listeners, and the client targeting transform in
    // buildSignalService.
    this.clientStateProvider = CachedProvider.wrap(ClientStateFactory.create(AdsRootComponent.getSettingsStoreProvider(this.rendererModule), clientDescriptorProvider));
    this.clientStateLabelProvider = ClientStateLabelFactory.create(rendererScope, clientStateProvider);
    // The client state signal joins the label, the root state store, the client state, the event
    // logger and the request config.
    this.clientStateSignalProvider = ClientStateSignalFactory.create(clientStateLabelProvider, AdsRootComponent.getStateStoreProvider(this.rendererModule),
            clientStateProvider, eventLoggerProvider, requestConfigProvider);
    // The root cached signal source feeds this service signal and is also added on its own to
    // signalSources further down, so it reaches the aggregator by two paths.
    this.serviceSignalProvider = ServiceFactory.create(AdsRootComponent.getCachedSignalSourceProvider(this.rendererModule), requestConfigProvider,
            contextProvider, AdsRootComponent.getVersionDetailsProvider(this.rendererModule));
    this.configSignalProvider = ConfigSignalFactory.create(requestConfigProvider);
    // The default signal names form a one-element set. The named-signals signal and the
    // signal-names signal both read this same set.
    ProviderSetBuilder signalNames = ProviderSets.builder(1, 0);
    signalNames.addProvider(DefaultSignalNamesFactory.create());
    this.signalNamesProvider = signalNames.build();
    this.namedSignalsSignalProvider = NamedSignalsSignalFactory.create(MainExecutors.provider(), contextProvider, signalNamesProvider);
    // The app context is derived from the renderer scope and the context. The application info,
    // package info, pending app label, adapter loaders, renderers and settings commands are all
    // built from it.
    this.appContextProvider = CachedProvider.wrap(AppContextFactory.create(rendererScope, contextProvider));
    this.appContextSignalProvider = AppContextSignalFactory.create(appContextProvider, MainExecutors.provider());
    this.signalNamesSignalProvider = SignalNamesSignalFactory.create(signalNamesProvider);
    this.extrasProvider = ExtrasFactory.create(rendererScope);
    this.extrasSignalProvider = ExtrasSignalFactory.create(MainExecutors.provider(), extrasProvider);
    this.contextSignalProvider = ContextSignalFactory.create(contextProvider, MainExecutors.provider());
    // The package info needs both the app context and the application info, which is why the
    // application info provider is assigned first.
    this.applicationInfoProvider = ApplicationInfoFactory.create(appContextProvider);
    this.packageInfoProvider = CachedProvider.wrap(PackageInfoFactory.create(appContextProvider, applicationInfoProvider));
    this.packageSignalProvider = PackageSignalFactory.create(applicationInfoProvider, packageInfoProvider);
    this.scopeSignalProvider = ScopeSignalFactory.create(AdsRootComponent.getTimeSourceProvider(this.rendererModule),
            this.scopeLabelProvider);
    this.offlineSignalProvider = OfflineSignalFactory.create(offlineSignalsProvider);
    this.requestConfigSignalProvider = RequestConfigSignalFactory.create(MainExecutors.provider(), requestConfigProvider);
    this.asyncContextSignalProvider = AsyncContextSignalFactory.create(MainExecutors.provider(), contextProvider);
    // The environment settings come from the context module and the shared environment. The
    // pending label and the first-party ad builder both read them.
    this.environmentSettingsProvider =
            EnvironmentSettingsFactory.create(contextModule, environmentProvider);
    this.pendingLabelProvider =
            CachedProvider.wrap(PendingLabelFactory.create(environmentSettingsProvider, contextProvider, MainExecutors.provider()));
    this.pendingLabelSignalProvider = PendingLabelSignalFactory.create(pendingLabelProvider, (DependencyProvider) MainExecutors.provider());
    this.runtimeSignalProvider = RuntimeSignalFactory.create(MainExecutors.provider(), contextProvider, AdsRootComponent.getSdkInfoProvider(this.rendererModule));
    this.displaySignalProvider = DisplaySignalFactory.create(MainExecutors.provider(), contextProvider);
    this.executorSignalProvider = ExecutorSignalFactory.create(MainExecutors.provider());
    this.resourceSignalProvider = ResourceSignalFactory.create(AdsRootComponent.getResourcesProvider(this.rendererModule),
            MainExecutors.provider(), contextProvider);
    this.basicSignalProvider = BasicSignalFactory.create(MainExecutors.provider());
    this.clientSignalProvider = ClientSignalFactory.create(MainExecutors.provider(),
            AdsRootComponent.getBrowserSettingsProvider(this.rendererModule));
    this.versionSignalProvider = VersionSignalFactory.create((DependencyProvider) MainExecutors.provider(),
            AdsRootComponent.getVersionDetailsProvider(this.rendererModule));
    this.renderingSettingsProvider = CachedProvider.wrap(RenderingSettingsFactory.create(AdsRootComponent.getRenderingConfigProvider(this.rendererModule)));
    // DefaultSignalNamesFactory.create() is called again here rather than reusing
    // signalNamesProvider, so the scheduled signal gets its own factory instance.
    this.scheduledSignalProvider = ScheduledSignalFactory.create(MainExecutors.provider(),
            AdsRootComponent.getScheduledExecutorProvider(this.rendererModule),
            DefaultSignalNamesFactory.create(),
            AdsRootComponent.getScheduledSignalConfigProvider(this.rendererModule), appContextProvider, requestConfigProvider, renderingSettingsProvider);
    this.scheduledContextSignalProvider =
            ScheduledContextSignalFactory.create(contextProvider, AdsRootComponent.getScheduledExecutorProvider(this.rendererModule), (DependencyProvider) MainExecutors.provider());
    // Twenty-five single providers and no collection providers. Twenty-three of them are signal
    // providers built above, and two come straight from the root component: the cached signal
    // source and the additional signal source.
    ProviderSetBuilder signalSources = ProviderSets.builder(25, 0);
    signalSources.addProvider(clientStateSignalProvider);
    signalSources.addProvider(serviceSignalProvider);
    signalSources.addProvider(configSignalProvider);
    signalSources.addProvider(namedSignalsSignalProvider);
    signalSources.addProvider(appContextSignalProvider);
    signalSources.addProvider(signalNamesSignalProvider);
    signalSources.addProvider(extrasSignalProvider);
    signalSources.addProvider(contextSignalProvider);
    signalSources.addProvider(packageSignalProvider);
    signalSources.addProvider(scopeSignalProvider);
    signalSources.addProvider(offlineSignalProvider);
    signalSources.addProvider(requestConfigSignalProvider);
    signalSources.addProvider(asyncContextSignalProvider);
    signalSources.addProvider(pendingLabelSignalProvider);
    signalSources.addProvider(runtimeSignalProvider);
    signalSources.addProvider(AdsRootComponent.getCachedSignalSourceProvider(this.rendererModule));
    signalSources.addProvider(displaySignalProvider);
    signalSources.addProvider(AdsRootComponent.getAdditionalSignalSourceProvider(this.rendererModule));
    signalSources.addProvider(executorSignalProvider);
    signalSources.addProvider(resourceSignalProvider);
    signalSources.addProvider(basicSignalProvider);
    signalSources.addProvider(clientSignalProvider);
    signalSources.addProvider(versionSignalProvider);
    signalSources.addProvider(scheduledSignalProvider);
    signalSources.addProvider(scheduledContextSignalProvider);
    this.signalSourcesProvider = signalSources.build();
    // The main executor provider is cast through the raw type to DependencyProvider<Executor> so
    // that it fits the aggregator's parameter. The aggregator combines every source in
    // signalSourcesProvider.
    this.signalAggregatorProvider = SignalAggregatorFactory.create((DependencyProvider<Executor>) (DependencyProvider) MainExecutors.provider(), signalSourcesProvider);
    // The pending signals run the aggregator through the task pipeline. Both the signal reporter
    // and the pending request parcel read this provider.
    this.pendingSignalsProvider = CachedProvider.wrap(PendingSignalsFactory.create(taskPipelineProvider, signalAggregatorProvider));
    this.contextMetricsProvider =
            ContextMetricsFactory.create(contextProvider);
    this.metricsReporterProvider = MetricsReporterFactory.create(contextMetricsProvider, AdsRootComponent.getMetricsConfigProvider(this.rendererModule));
    // The signal reporter shares timingRecorderProvider with the timing tracker and with the
    // signal request task in buildSignalService, so all three use the same provider.
    this.signalReporterProvider =
            SignalReporterFactory.create(contextProvider, pendingSignalsProvider, timingRecorderProvider, metricsReporterProvider);
    // The reporting monitor backs both the reporting event listener and the reporting lifecycle
    // listener.
    this.reportingMonitorProvider = CachedProvider.wrap(ReportingMonitorFactory.create(signalReporterProvider));
    this.reportingEventListenerProvider = CachedProvider.wrap(ReportingEventListenerFactory.create(reportingMonitorProvider, (DependencyProvider) MainExecutors.provider()));
    // Built from 4 single listeners (logging, recorder, monitor, reporting) and 2 listener sets
    // (subscriber, source). Together they make up every ad event listener the emitter receives.
    ProviderSetBuilder adEventListeners = ProviderSets.builder(4, 2);
    adEventListeners.addProvider(loggingListenerProvider);
    adEventListeners.addProvider(recorderEventListenerProvider);
    adEventListeners.addProvider(monitorEventListenerProvider);
    adEventListeners.addCollectionProvider(subscriberEventListenersProvider);
    adEventListeners.addCollectionProvider(sourceEventListenersProvider);
    adEventListeners.addProvider(reportingEventListenerProvider);
    this.adEventListenersProvider = adEventListeners.build();
    // The emitter takes the ad source signals module and the merged listener set.
    // getAdEventEmitter and the rendering task in buildSignalService both read it.
    this.adEventEmitterProvider = CachedProvider.wrap(AdEventEmitterFactory.create(adSourceSignalsModule, adEventListenersProvider));
    this.recorderTargetingTransformProvider = CachedProvider.wrap(RecorderTargetingTransformFactory.create(eventRecorderProvider, (DependencyProvider) MainExecutors.provider()));
    // This provider is built from the same inputs that getSignalCollector uses. It feeds the bid
    // signal collector, the pending request parcel and the content-URL opt-out setting.
    this.signalCollectorProvider =
            SignalCollectorFactory.create(contextModule, environmentProvider);
    // The bid signal collector joins the context, request config, SDK info, signal collector and
    // root bidding config. The bidding targeting transform wraps it together with the bidding
    // module.
    this.bidSignalCollectorProvider = CachedProvider.wrap(BidSignalCollectorFactory.create(contextProvider, requestConfigProvider,
            AdsRootComponent.getSdkInfoProvider(this.rendererModule), signalCollectorProvider, AdsRootComponent.getBiddingConfigProvider(this.rendererModule)));
    this.biddingTargetingTransformProvider = CachedProvider.wrap(BiddingTargetingTransformFactory.create(biddingModule, bidSignalCollectorProvider));
    this.monitorTargetingTransformProvider = CachedProvider.wrap(MonitorTargetingTransformFactory.create(adMonitorProvider, (DependencyProvider) MainExecutors.provider()));
    this.contextTransformSourceProvider =
            ContextTransformSourceFactory.create(contextProvider, AdsRootComponent.getResourcesProvider(this.rendererModule));
    this.contextTargetingTransformProvider = CachedProvider.wrap(ContextTargetingTransformFactory.create(contextTransformSourceProvider, (DependencyProvider) MainExecutors.provider()));
    // The payload builder is not resolved during construction. buildSignalService wraps this
    // provider with CachedProvider.lazy instead of calling get on it.
    this.payloadBuilderProvider = RequestPayloadBuilderFactory.create(
            AdsRootComponent.getTimeSourceProvider(this.rendererModule), AdsRootComponent.getAdapterContextProvider(this.rendererModule), PayloadDefaultsFactory.create(),
            AdsRootComponent.getPayloadConfigProvider(this.rendererModule),
            AdsRootComponent.getPayloadExtrasProvider(this.rendererModule));
    this.pendingAppLabelProvider = CachedProvider.wrap(PendingAppLabelFactory.create(taskPipelineProvider, appContextProvider));
    // The pending request parcel gathers ten inputs. Among them are the pending signals and the
    // pending app label, both of which run through the task pipeline, and the shared generated id.
    this.pendingRequestParcelProvider =
            CachedProvider.wrap(PendingRequestParcelFactory.create(taskPipelineProvider, pendingSignalsProvider, AdsRootComponent.getSdkInfoProvider(this.rendererModule), applicationInfoProvider,
                    contextLabelProvider, ParcelDefaultsFactory.create(), packageInfoProvider, pendingAppLabelProvider, signalCollectorProvider, this.generatedIdProvider));
    this.contentUrlOptOutSettingProvider = CachedProvider.wrap(ContentUrlOptOutSettingFactory.create(signalCollectorProvider));
    // The renderer settings come from the ad source signals module and the root settings store.
    // Both the rendering task runner and the rendering task in buildSignalService read them.
    this.rendererSettingsProvider = CachedProvider.wrap(RendererSettingsFactory.create(adSourceSignalsModule, AdsRootComponent.getSettingsStoreProvider(this.rendererModule)));
    this.requestOptionsProvider = RequestOptionsFactory.create(rendererScope);

    // The task runner receives the main executor provider through a raw cast, along with the root
    // task runner config, the renderer settings, SDK info, the client state label, the root state
    // store, the app context, the request options and the root settings store.
    this.renderingTaskRunnerProvider =
            CachedProvider.wrap(RenderingTaskRunnerFactory.create(
                    (DependencyProvider) MainExecutors.provider(),
                    AdsRootComponent.getTaskRunnerConfigProvider(this.rendererModule),
                    rendererSettingsProvider,
                    AdsRootComponent.getSdkInfoProvider(this.rendererModule),
                    clientStateLabelProvider,
                    AdsRootComponent.getStateStoreProvider(this.rendererModule),
                    appContextProvider,
                    requestOptionsProvider, AdsRootComponent.getSettingsStoreProvider(this.rendererModule)));

    // The component hands itself to the loader factories below through this provider. Fields
    // assigned after this line are still null until the constructor returns.
    this.componentProvider = InstanceProvider.of(this);

    // The third-party and RTB loaders are built in the same way and differ only by type. Each one
    // gets the app context, the root adapter context and this component.
    this.thirdPartyAdapterLoaderProvider =
            new ThirdPartyAdapterLoaderFactory(appContextProvider, AdsRootComponent.getAdapterContextProvider(this.rendererModule), componentProvider);
    // AdapterRendererFactory.create is used twice with the same pipeline and registry. The two
    // calls differ in the root adapter provider and the loader: third-party here, RTB below.
    this.thirdPartyAdapterRendererProvider = AdapterRendererFactory.create(
            taskPipelineProvider,
            AdsRootComponent.getAdapterRegistryProvider(this.rendererModule),
            AdsRootComponent.getThirdPartyAdapterProvider(this.rendererModule),
            thirdPartyAdapterLoaderProvider);

    this.rtbAdapterLoaderProvider =
            new RtbAdapterLoaderFactory(appContextProvider, AdsRootComponent.getAdapterContextProvider(this.rendererModule), componentProvider);
    this.rtbAdapterRendererProvider = AdapterRendererFactory.create(
            taskPipelineProvider,
            AdsRootComponent.getAdapterRegistryProvider(this.rendererModule),
            AdsRootComponent.getRtbAdapterProvider(this.rendererModule),
            rtbAdapterLoaderProvider);

    // A single renderer wraps both adapter renderers together with the request config. It is
    // registered under "ThirdPartyRenderer".
    this.thirdPartyRendererProvider =
            new ThirdPartyRendererFactory(thirdPartyAdapterRendererProvider, rtbAdapterRendererProvider, requestConfigProvider);

    // Unlike the other loaders, the rewarded RTB loader takes no adapter context.
    this.rewardedRtbAdapterLoaderProvider =
            new RewardedRtbAdapterLoaderFactory(appContextProvider, componentProvider);

    this.renderingSettingsReaderProvider = RenderingSettingsReaderFactory.create(renderingSettingsProvider);
    // The rewarded RTB renderer uses the pipeline, the adapter registry, its loader and a settings
    // reader built on renderingSettingsProvider. It is registered under "RtbRendererRewarded".
    this.rewardedRtbRendererProvider =
            new RewardedRtbRendererFactory(
                    taskPipelineProvider,
                    AdsRootComponent.getAdapterRegistryProvider(this.rendererModule),
                    rewardedRtbAdapterLoaderProvider,
                    renderingSettingsReaderProvider
            );

    // The application state is built from the root application provider and is read only by the
    // first-party ad builder.
    this.applicationStateProvider = ApplicationStateFactory.create(AdsRootComponent.getApplicationProvider(this.rendererModule));
    // The first-party builder reuses the task tracker and the environment settings from above,
    // plus fresh defaults and options factories created just for this call.
    this.firstPartyAdBuilderProvider = CachedProvider.wrap(FirstPartyAdBuilderFactory.create(
            FirstPartyDefaultsFactory.create(),
            appContextProvider,
            requestConfigProvider,
            environmentSettingsProvider,
            AdsRootComponent.getSdkInfoProvider(this.rendererModule),
            AdsRootComponent.getFirstPartyConfigProvider(this.rendererModule),
            taskTrackerProvider,
            applicationStateProvider,
            FirstPartyOptionsFactory.create()
    ));
    // The first-party renderer takes this component through componentProvider, like the adapter
    // loaders do.
    this.firstPartyRendererProvider = new FirstPartyRendererFactory(
        appContextProvider,
        AdsRootComponent.getSdkInfoProvider(this.rendererModule),
        requestConfigProvider,
        AdsRootComponent.getAdapterContextProvider(this.rendererModule),
        componentProvider,
        firstPartyAdBuilderProvider);
    this.rendererOptionsProvider = RendererOptionsFactory.create(rendererScope);
    this.adSourceSignalsModuleProvider =
            SourceModuleFactory.create(adSourceSignalsModule);

    // The recursive renderer is built from the root subscriber registry, the renderer options and
    // the ad source signals module. Unlike the other three renderers, it has no task pipeline.
    this.recursiveRendererProvider =
            new RecursiveRendererFactory(
                    AdsRootComponent.getSubscriberRegistryProvider(this.rendererModule),
                    rendererOptionsProvider,
                    adSourceSignalsModuleProvider);

    // Renderers looked up by their name.
    ProviderMapBuilder renderers = ProviderMaps.builder(4);
    // The capacity of 4 matches these four entries. The strings are the keys the selector uses, so
    // renaming one changes which name finds that renderer.
    renderers.put("ThirdPartyRenderer", thirdPartyRendererProvider);
    renderers.put("RtbRendererRewarded", rewardedRtbRendererProvider);
    renderers.put("FirstPartyRenderer", firstPartyRendererProvider);
    renderers.put("RecursiveRenderer", recursiveRendererProvider);
    this.renderersProvider = renderers.build();
    // The selector receives the whole name-to-renderer map. buildSignalService passes the selector
    // into the rendering task.
    this.rendererSelectorProvider = CachedProvider.wrap(RendererSelectorFactory.create(renderersProvider));
    this.recorderObjectListenerProvider = CachedProvider.wrap(RecorderObjectListenerFactory.create(eventRecorderProvider, (DependencyProvider) MainExecutors.provider()));
    // The object listener set has one member, the recorder's listener, and the dispatcher built
    // from it is passed to the loading service.
    ProviderSetBuilder objectListeners = ProviderSets.builder(1, 0);
    objectListeners.addProvider(recorderObjectListenerProvider);
    this.objectListenersProvider = objectListeners.build();
    this.listenerDispatcherProvider = CachedProvider.wrap(ListenerDispatcherFactory.create(objectListenersProvider));
    this.subscriberImpressionListenersProvider = SubscriberImpressionListenersFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    this.sourceImpressionListenersProvider = SourceImpressionListenersFactory.create(adSourceSignalsModule);
    // The client opened, click, load and lifecycle listeners are all built from clientConfig and
    // clientStateProvider. Only the lifecycle variant is wrapped with CachedProvider.
    this.clientOpenedListenerProvider = ClientOpenedListenerFactory.create(clientConfig, clientStateProvider);
    this.subscriberOpenedListenersProvider = SubscriberOpenedListenersFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    this.sourceOpenedListenersProvider = SourceOpenedListenersFactory.create(adSourceSignalsModule);

    // The event counter is wrapped with CachedProvider and exposed only through the opened
    // listener built on it.
    this.sourceEventCounterProvider = CachedProvider.wrap(SourceEventCounterFactory.create());
    this.counterOpenedListenerProvider =
            new CounterOpenedListenerFactory(sourceEventCounterProvider);
    this.clientClickListenerProvider =
            ClientClickListenerFactory.create(clientConfig, clientStateProvider);
    this.recorderClickListenerProvider = CachedProvider.wrap(RecorderClickListenerFactory.create(eventRecorderProvider, (DependencyProvider) MainExecutors.provider()));
    this.subscriberClickListenersProvider = SubscriberClickListenersFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    this.sourceClickListenersProvider =
            SourceClickListenersFactory.create(adSourceSignalsModule);
    this.clientLoadListenerProvider =
            ClientLoadListenerFactory.create(clientConfig, clientStateProvider);
    this.recorderLoadListenerProvider = CachedProvider.wrap(RecorderLoadListenerFactory.create(eventRecorderProvider, (DependencyProvider) MainExecutors.provider()));
    this.subscriberLoadListenersProvider = SubscriberLoadListenersFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    this.sourceLoadListenersProvider =
            SourceLoadListenersFactory.create(adSourceSignalsModule);
    this.sourceAppEventListenersProvider =
            SourceAppEventListenersFactory.create(adSourceSignalsModule);
    this.clientLifecycleListenerProvider = CachedProvider.wrap(ClientLifecycleListenerFactory.create(clientConfig, clientStateProvider));
    this.recorderLifecycleListenerProvider = CachedProvider.wrap(RecorderLifecycleListenerFactory.create(eventRecorderProvider, (DependencyProvider) MainExecutors.provider()));
    this.monitorLifecycleListenerProvider = CachedProvider.wrap(MonitorLifecycleListenerFactory.create(adMonitorProvider, (DependencyProvider) MainExecutors.provider()));
    this.subscriberLifecycleListenersProvider = SubscriberLifecycleListenersFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    this.sourceLifecycleListenersProvider =
            SourceLifecycleListenersFactory.create(adSourceSignalsModule);
    this.sourceExtraLifecycleListenersProvider =
            SourceExtraLifecycleListenersFactory.create(adSourceSignalsModule);
    this.reportingLifecycleListenerProvider = CachedProvider.wrap(ReportingLifecycleListenerFactory.create(reportingMonitorProvider, (DependencyProvider) MainExecutors.provider()));
    this.subscriberPlaybackCallbacksProvider = SubscriberPlaybackCallbacksFactory.create(subscriberFactory, subscriberProvider, (DependencyProvider) MainExecutors.provider());
    this.sourcePlaybackCallbacksProvider =
            SourcePlaybackCallbacksFactory.create(adSourceSignalsModule);
    // Zero single providers and two collection providers. The callback set merges the subscriber
    // and ad source playback sets, and the dispatcher below is built from that merged set.
    ProviderSetBuilder playbackCallbacks = ProviderSets.builder(0, 2);
    playbackCallbacks.addCollectionProvider(subscriberPlaybackCallbacksProvider);
    playbackCallbacks.addCollectionProvider(sourcePlaybackCallbacksProvider);
    this.playbackCallbacksProvider = playbackCallbacks.build();
    this.playbackCallbackDispatcherProvider =
            CachedProvider.wrap(PlaybackCallbackDispatcherFactory.create(playbackCallbacksProvider));
    this.sourceDisplayEventListenersProvider =
            SourceDisplayEventListenersFactory.create(adSourceSignalsModule);
    this.sourceAdCallbacksProvider =
            SourceAdCallbacksFactory.create(adSourceSignalsModule);
    this.sourceMetadataListenersProvider =
            new SourceMetadataListenersFactory(adSourceSignalsModule);
    this.sourceRewardCallbacksProvider =
            SourceRewardCallbacksFactory.create(adSourceSignalsModule);
    // Zero single providers and one collection provider. The reward set wraps only the ad source
    // reward callbacks.
    ProviderSetBuilder rewardCallbacks = ProviderSets.builder(0, 1);
    rewardCallbacks.addCollectionProvider(sourceRewardCallbacksProvider);
    this.rewardCallbacksProvider = rewardCallbacks.build();
    this.rewardCallbackDispatcherProvider = CachedProvider.wrap(RewardCallbackDispatcherFactory.create(rewardCallbacksProvider));
    this.sourceAdValueListenersProvider =
            SourceAdValueListenersFactory.create(adSourceSignalsModule);
    this.sourceStateListenersProvider =
            SourceStateListenersFactory.create(adSourceSignalsModule);
  }

  /**
   * This static getter, and each one below it, returns the field of the given component as is. It
   * lets other classes read one provider without knowing its generic type.
   */
  public static DependencyProvider getAppContextProvider(AdRequestComponent component) {
    return component.appContextProvider;
  }

  public static DependencyProvider getReportingLifecycleListenerProvider(AdRequestComponent component) {
    return component.reportingLifecycleListenerProvider;
  }

  public static DependencyProvider getSourceExtraLifecycleListenersProvider(AdRequestComponent component) {
    return component.sourceExtraLifecycleListenersProvider;
  }

  public static DependencyProvider getSourceLifecycleListenersProvider(AdRequestComponent component) {
    return component.sourceLifecycleListenersProvider;
  }

  public static DependencyProvider getSubscriberLifecycleListenersProvider(AdRequestComponent component) {
    return component.subscriberLifecycleListenersProvider;
  }

  public static DependencyProvider getMonitorLifecycleListenerProvider(AdRequestComponent component) {
    return component.monitorLifecycleListenerProvider;
  }

  public static DependencyProvider getRecorderLifecycleListenerProvider(AdRequestComponent component) {
    return component.recorderLifecycleListenerProvider;
  }

  public static DependencyProvider getClientLifecycleListenerProvider(AdRequestComponent component) {
    return component.clientLifecycleListenerProvider;
  }

  public static DependencyProvider getContextProvider(AdRequestComponent component) {
    return component.contextProvider;
  }

  public static DependencyProvider getSourceDisplayEventListenersProvider(AdRequestComponent component) {
    return component.sourceDisplayEventListenersProvider;
  }

  public static DependencyProvider getSourceAdCallbacksProvider(AdRequestComponent component) {
    return component.sourceAdCallbacksProvider;
  }

  public static DependencyProvider getSourceMetadataListenersProvider(AdRequestComponent component) {
    return component.sourceMetadataListenersProvider;
  }

  public static DependencyProvider getSourceAdValueListenersProvider(AdRequestComponent component) {
    return component.sourceAdValueListenersProvider;
  }

  public static DependencyProvider getSourceStateListenersProvider(AdRequestComponent component) {
    return component.sourceStateListenersProvider;
  }

  public static DependencyProvider getRewardCallbackDispatcherProvider(AdRequestComponent component) {
    return component.rewardCallbackDispatcherProvider;
  }

  public static DependencyProvider getPlaybackCallbackDispatcherProvider(AdRequestComponent component) {
    return component.playbackCallbackDispatcherProvider;
  }

  public static DependencyProvider getEnvironmentSettingsProvider(AdRequestComponent component) {
    return component.environmentSettingsProvider;
  }

  public static DependencyProvider getSourceImpressionListenersProvider(AdRequestComponent component) {
    return component.sourceImpressionListenersProvider;
  }

  public static DependencyProvider getSubscriberImpressionListenersProvider(AdRequestComponent component) {
    return component.subscriberImpressionListenersProvider;
  }

  public static DependencyProvider getRenderingTaskRunnerProvider(AdRequestComponent component) {
    return component.renderingTaskRunnerProvider;
  }

  public static DependencyProvider getSourceClickListenersProvider(AdRequestComponent component) {
    return component.sourceClickListenersProvider;
  }

  public static DependencyProvider getSubscriberClickListenersProvider(AdRequestComponent component) {
    return component.subscriberClickListenersProvider;
  }

  public static DependencyProvider getRecorderClickListenerProvider(AdRequestComponent component) {
    return component.recorderClickListenerProvider;
  }

  public static DependencyProvider getClientClickListenerProvider(AdRequestComponent component) {
    return component.clientClickListenerProvider;
  }

  public static DependencyProvider getRequestConfigProvider(AdRequestComponent component) {
    return component.requestConfigProvider;
  }

  public static DependencyProvider getCounterOpenedListenerProvider(AdRequestComponent component) {
    return component.counterOpenedListenerProvider;
  }

  public static DependencyProvider getSourceOpenedListenersProvider(AdRequestComponent component) {
    return component.sourceOpenedListenersProvider;
  }

  public static DependencyProvider getSubscriberOpenedListenersProvider(AdRequestComponent component) {
    return component.subscriberOpenedListenersProvider;
  }

  public static DependencyProvider getClientOpenedListenerProvider(AdRequestComponent component) {
    return component.clientOpenedListenerProvider;
  }

  public static DependencyProvider getSourceLoadListenersProvider(AdRequestComponent component) {
    return component.sourceLoadListenersProvider;
  }

  public static DependencyProvider getSubscriberLoadListenersProvider(AdRequestComponent component) {
    return component.subscriberLoadListenersProvider;
  }

  public static DependencyProvider getRecorderLoadListenerProvider(AdRequestComponent component) {
    return component.recorderLoadListenerProvider;
  }

  public static DependencyProvider getClientLoadListenerProvider(AdRequestComponent component) {
    return component.clientLoadListenerProvider;
  }

  public static DependencyProvider getSourceAppEventListenersProvider(AdRequestComponent component) {
    return component.sourceAppEventListenersProvider;
  }

  /**
   * Each call builds a new session on top of this component.
   */
  @Override
  public final SessionComponent createSession(ClickHandlerBinder clickHandlerBinder,
      AdSessionMonitor adSessionMonitor) {
    // Both arguments are checked before the session is built. The fourth argument to
    // RequestSessionComponent is always null from this method.
    NullChecks.checkNotNull(clickHandlerBinder);
    NullChecks.checkNotNull(adSessionMonitor);
    return new RequestSessionComponent(this, clickHandlerBinder,
            adSessionMonitor, null);
  }

  /**
   * Each call resolves the needed providers and builds a new loading service. As a result, parts
   * that are not wrapped with CachedProvider are created anew on each call, such as the request
   * configs, the settings commands and the client and subscriber transforms.
   */
  @Override
  public final AdLoadingService<LoadedAd> buildSignalService() {
    // The capacity of 6 matches the six transforms added below. TargetingTransformChain receives
    // them in this order: client, recorder, bidding, monitor, subscriber, context.
    FrozenListBuilder targetingTransformsBuilder = FrozenList.builderWithCapacity(6);
    // The client and subscriber transforms are built directly for this call. The other four come
    // from the provider fields.
    targetingTransformsBuilder.add(ClientTargetingTransformFactory.provide(clientConfig, clientStateProvider.get()));
    targetingTransformsBuilder.add(recorderTargetingTransformProvider.get());
    targetingTransformsBuilder.add(biddingTargetingTransformProvider.get());
    targetingTransformsBuilder.add(monitorTargetingTransformProvider.get());
    targetingTransformsBuilder.add(SubscriberTargetingTransformFactory.provide(subscriberFactory, subscriberProvider.get(), MainExecutors.executor()));
    targetingTransformsBuilder.add(contextTargetingTransformProvider.get());
    FrozenList targetingTransforms = targetingTransformsBuilder.build();

    // Besides the transform chain, the signal request task gets the request config, a payload
    // composer and the shared timing recorder. The settings dispatcher maps five command names to
    // handlers. Two of them, "storeSetting" and "contentVerticalOptedOutSetting", each get their
    // own collector from getSignalCollector, while "contentUrlOptedOutSetting" uses the provider
    // built on signalCollectorProvider. The scheduled executor is cast to ScheduledExecutorService
    // twice, once for the request task and once for the rendering task.
    return AdLoadingServiceFactory.provide(
            SignalRequestTaskFactory.provide(new TargetingTransformChain(targetingTransforms),
                    RequestConfigFactory.provide(rendererScope),
                    new PayloadComposer(
                        AuxiliaryExecutors.executor(),
                        MainExecutors.executor(),
                        AppPayloadInfoFactory.provide(appContextProvider.get()),
                        CachedProvider.lazy(payloadBuilderProvider)),
                    MainExecutors.executor(),
                    (ScheduledExecutorService) AdsRootComponent.getScheduledExecutorProvider(rendererModule).get(),
                    timingRecorderProvider.get()),
            new SignalResponseParser(EnvironmentContextFactory.provideContext(contextModule, environmentProvider.get()),
                ConnectivityHelperFactory.provide(AdsRootComponent.getConnectivityProvider(rendererModule)),
                RequestConfigFactory.provide(rendererScope),
                MainExecutors.executor()),
            pendingRequestParcelProvider,
            RequestConfigFactory.provide(rendererScope),
            taskPipelineProvider.get(),
            new SettingsDispatcher(FrozenMap.of(
                "setCookie",
                    new CookieSetter(appContextProvider.get()),
                "setRenderInBrowser",
                    new RenderInBrowserSetting((BrowserSettings) AdsRootComponent.getBrowserSettingsProvider(rendererModule).get()),
                "storeSetting",
                    new StoreSetting(getSignalCollector()),
                "contentUrlOptedOutSetting",
                    contentUrlOptOutSettingProvider.get(),
                "contentVerticalOptedOutSetting",
                    new ContentVerticalOptOutSetting(getSignalCollector()))),
            RenderingTaskFactory.provide(
                taskPipelineProvider.get(),
                    rendererSettingsProvider.get(),
                    adEventEmitterProvider.get(),
                    renderingTaskRunnerProvider.get(),
                    rendererSelectorProvider.get(),
                    MainExecutors.executor(),
                    (ScheduledExecutorService) AdsRootComponent.getScheduledExecutorProvider(rendererModule).get()),
            listenerDispatcherProvider.get(),
        executorsModule);
  }

  @Override
  public final AdEventEmitter getAdEventEmitter() {
    // Returns whatever adEventEmitterProvider yields. That is the same provider the rendering task
    // in buildSignalService reads.
    return adEventEmitterProvider.get();
  }

  /**
   * Builds a collector from contextModule and the current environment each time it is called.
   * buildSignalService calls it twice per service, so those two settings commands get separate
   * collectors.
   */
  public final SignalCollector getSignalCollector() {
    return SignalCollectorFactory
        .provideSignalCollector(contextModule, environmentProvider.get());
  }

  public DependencyProvider<String> scopeLabelProvider;

  /**
   * Root of the context chain; contextProvider, clientInfoProvider, environmentSettingsProvider,
   * signalCollectorProvider and getSignalCollector all derive from it.
   */
  public DependencyProvider<RequestEnvironment> environmentProvider;

  public DependencyProvider<Context> contextProvider;

  public DependencyProvider<ClientInfo> clientInfoProvider;

  public DependencyProvider<EventLogger> eventLoggerProvider;

  public DependencyProvider<ExecutorBoundListener<AdEventListener>> loggingListenerProvider;

  public DependencyProvider<String> contextLabelProvider;

  public DependencyProvider<String> generatedIdProvider;

  /**
   * Shared by the event recorder, the stage monitor and the first-party ad builder.
   */
  public DependencyProvider<TaskTracker> taskTrackerProvider;

  public DependencyProvider<OfflineSignalsModule> offlineSignalsProvider;

  public DependencyProvider<EventRecorder> eventRecorderProvider;

  public DependencyProvider<ExecutorBoundListener<AdEventListener>> recorderEventListenerProvider;

  public DependencyProvider<MonitorSettings> monitorSettingsProvider;

  public DependencyProvider<AdMonitor> adMonitorProvider;

  public DependencyProvider<ExecutorBoundListener<AdEventListener>> monitorEventListenerProvider;

  public DependencyProvider<Subscriber> subscriberProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdEventListener>>> subscriberEventListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdEventListener>>> sourceEventListenersProvider;

  public DependencyProvider<StageTracker> signalsStageProvider;

  public DependencyProvider<StageTracker> rendererStageProvider;

  public DependencyProvider<Map<TaskStage, StageTracker>> stageTrackersProvider;

  public DependencyProvider<StageMonitor> stageMonitorProvider;

  public DependencyProvider<Set<ExecutorBoundListener<PipelineListener>>> stagePipelineListenersProvider;

  /**
   * Declared with the raw type; it holds the one-element monitor entry set read by
   * pipelineMonitorProvider.
   */
  public DependencyProvider monitorEntriesProvider;

  public DependencyProvider<PipelineMonitor> pipelineMonitorProvider;

  public DependencyProvider<ExecutorBoundListener<PipelineListener>> monitorPipelineListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<PipelineListener>>> subscriberPipelineListenersProvider;

  public DependencyProvider<TimingRecorder> timingRecorderProvider;

  public DependencyProvider<TimingTracker> timingTrackerProvider;

  public DependencyProvider<ExecutorBoundListener<PipelineListener>> timingPipelineListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<PipelineListener>>> pipelineListenersProvider;

  public DependencyProvider pipelineListenerRegistryProvider;

  /**
   * Shared by the pending signals, pending app label and request parcel, all three adapter-based
   * renderers and buildSignalService.
   */
  public DependencyProvider<TaskPipeline> taskPipelineProvider;

  public DependencyProvider<RequestConfig> requestConfigProvider;

  public DependencyProvider<ClientDescriptor> clientDescriptorProvider;

  /**
   * Shared by the client state label and signal, all four client listeners and the client
   * targeting transform.
   */
  public DependencyProvider<ClientState> clientStateProvider;

  public DependencyProvider<String> clientStateLabelProvider;

  public DependencyProvider<ClientStateSignal> clientStateSignalProvider;

  public DependencyProvider<ServiceSignal> serviceSignalProvider;

  public DependencyProvider<ConfigSignal> configSignalProvider;

  public DependencyProvider<Set<String>> signalNamesProvider;

  public DependencyProvider<NamedSignalsSignal> namedSignalsSignalProvider;

  public DependencyProvider<Context> appContextProvider;

  public DependencyProvider<AppContextSignal> appContextSignalProvider;

  public DependencyProvider signalNamesSignalProvider;

  public DependencyProvider<Bundle> extrasProvider;

  public DependencyProvider<ExtrasSignal> extrasSignalProvider;

  public DependencyProvider<ContextSignal> contextSignalProvider;

  public DependencyProvider<ApplicationInfo> applicationInfoProvider;

  public DependencyProvider<PackageInfo> packageInfoProvider;

  public DependencyProvider<PackageSignal> packageSignalProvider;

  public DependencyProvider<ScopeSignal> scopeSignalProvider;

  public DependencyProvider<OfflineSignal> offlineSignalProvider;

  public DependencyProvider<RequestConfigSignal> requestConfigSignalProvider;

  public DependencyProvider<AsyncContextSignal> asyncContextSignalProvider;

  public DependencyProvider<EnvironmentSettings> environmentSettingsProvider;

  public DependencyProvider<PendingResult<String>> pendingLabelProvider;

  public DependencyProvider<PendingLabelSignal> pendingLabelSignalProvider;

  public DependencyProvider<RuntimeSignal> runtimeSignalProvider;

  public DependencyProvider<DisplaySignal> displaySignalProvider;

  public DependencyProvider<ExecutorSignal> executorSignalProvider;

  public DependencyProvider<ResourceSignal> resourceSignalProvider;

  public DependencyProvider<BasicSignal> basicSignalProvider;

  public DependencyProvider<ClientSignal> clientSignalProvider;

  public DependencyProvider<VersionSignal> versionSignalProvider;

  public DependencyProvider<RenderingSettings> renderingSettingsProvider;

  public DependencyProvider<ScheduledSignal> scheduledSignalProvider;

  public DependencyProvider<ScheduledContextSignal> scheduledContextSignalProvider;

  /**
   * Holds the twenty-five signal sources that signalAggregatorProvider combines.
   */
  public DependencyProvider<Set<SignalSource<? extends Signal<Bundle>>>> signalSourcesProvider;

  public DependencyProvider<SignalAggregator<Bundle>> signalAggregatorProvider;

  /**
   * Read by both signalReporterProvider and pendingRequestParcelProvider.
   */
  public DependencyProvider<PendingResult<Bundle>> pendingSignalsProvider;

  public DependencyProvider<ContextMetrics> contextMetricsProvider;

  public DependencyProvider<MetricsReporter> metricsReporterProvider;

  public DependencyProvider<SignalReporter> signalReporterProvider;

  public DependencyProvider<ReportingMonitor> reportingMonitorProvider;

  public DependencyProvider<ExecutorBoundListener<AdEventListener>> reportingEventListenerProvider;

  /**
   * The complete ad event listener set handed to the ad event emitter.
   */
  public DependencyProvider<Set<ExecutorBoundListener<AdEventListener>>> adEventListenersProvider;

  public DependencyProvider<AdEventEmitter> adEventEmitterProvider;

  public DependencyProvider<ExecutorBoundListener<TargetingTransform>> recorderTargetingTransformProvider;

  public DependencyProvider<SignalCollector> signalCollectorProvider;

  public DependencyProvider<BidSignalCollector> bidSignalCollectorProvider;

  public DependencyProvider<ExecutorBoundListener<TargetingTransform>> biddingTargetingTransformProvider;

  public DependencyProvider<ExecutorBoundListener<TargetingTransform>> monitorTargetingTransformProvider;

  public DependencyProvider contextTransformSourceProvider;

  public DependencyProvider<ExecutorBoundListener<TargetingTransform>> contextTargetingTransformProvider;

  public DependencyProvider<RequestPayloadBuilder> payloadBuilderProvider;

  public DependencyProvider<PendingResult<String>> pendingAppLabelProvider;

  public DependencyProvider<PendingResult<RequestParcel>> pendingRequestParcelProvider;

  public DependencyProvider<ContentUrlOptOutSetting> contentUrlOptOutSettingProvider;

  public DependencyProvider<RendererSettings> rendererSettingsProvider;

  public DependencyProvider<RequestOptions> requestOptionsProvider;

  public DependencyProvider<RenderingTaskRunner> renderingTaskRunnerProvider;

  /**
   * Holds this component itself, typed as its base class, for the adapter loaders and the
   * first-party renderer.
   */
  public DependencyProvider<AdRequestComponentBase> componentProvider;

  public DependencyProvider<ThirdPartyAdapterLoader> thirdPartyAdapterLoaderProvider;

  public DependencyProvider<AdapterRenderer<LoadedAd, AdapterConfig, ThirdPartyAdapterWrapper>> thirdPartyAdapterRendererProvider;

  public DependencyProvider<RtbAdapterLoader> rtbAdapterLoaderProvider;

  public DependencyProvider<AdapterRenderer<LoadedAd, AdapterConfig, RtbAdapterWrapper>> rtbAdapterRendererProvider;

  public DependencyProvider<AdRenderer<LoadedAd>> thirdPartyRendererProvider;

  public DependencyProvider<RewardedRtbAdapterLoader> rewardedRtbAdapterLoaderProvider;

  public DependencyProvider<RenderingSettingsReader> renderingSettingsReaderProvider;

  public DependencyProvider<AdRenderer<LoadedAd>> rewardedRtbRendererProvider;

  public DependencyProvider<ApplicationState> applicationStateProvider;

  public DependencyProvider<FirstPartyAdBuilder> firstPartyAdBuilderProvider;

  public DependencyProvider<FirstPartyRenderer> firstPartyRendererProvider;

  public DependencyProvider<RendererScopeModule.Options> rendererOptionsProvider;

  public DependencyProvider<AdSourceSignalsModule> adSourceSignalsModuleProvider;

  public DependencyProvider<RecursiveRenderer> recursiveRendererProvider;

  /**
   * Maps the four renderer names to renderers; read only by rendererSelectorProvider.
   */
  public DependencyProvider<Map<String, AdRenderer<LoadedAd>>> renderersProvider;

  public DependencyProvider<RendererSelector<LoadedAd>> rendererSelectorProvider;

  public DependencyProvider<ExecutorBoundListener<Object>> recorderObjectListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<Object>>> objectListenersProvider;

  public DependencyProvider<ListenerDispatcher> listenerDispatcherProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdImpressionListener>>> subscriberImpressionListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdImpressionListener>>> sourceImpressionListenersProvider;

  public DependencyProvider<ExecutorBoundListener<AdOpenedListener>> clientOpenedListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdOpenedListener>>> subscriberOpenedListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdOpenedListener>>> sourceOpenedListenersProvider;

  public DependencyProvider<SourceEventCounter> sourceEventCounterProvider;

  public DependencyProvider<ExecutorBoundListener<AdOpenedListener>> counterOpenedListenerProvider;

  public DependencyProvider<ExecutorBoundListener<AdClickListener>> clientClickListenerProvider;

  public DependencyProvider<ExecutorBoundListener<AdClickListener>> recorderClickListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdClickListener>>> subscriberClickListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdClickListener>>> sourceClickListenersProvider;

  public DependencyProvider<ExecutorBoundListener<AdLoadListener>> clientLoadListenerProvider;

  public DependencyProvider<ExecutorBoundListener<AdLoadListener>> recorderLoadListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdLoadListener>>> subscriberLoadListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdLoadListener>>> sourceLoadListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AppEventListener>>> sourceAppEventListenersProvider;

  public DependencyProvider<ExecutorBoundListener<AdLifecycleListener>> clientLifecycleListenerProvider;

  public DependencyProvider<ExecutorBoundListener<AdLifecycleListener>> recorderLifecycleListenerProvider;

  public DependencyProvider<ExecutorBoundListener<AdLifecycleListener>> monitorLifecycleListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdLifecycleListener>>> subscriberLifecycleListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdLifecycleListener>>> sourceLifecycleListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdLifecycleListener>>> sourceExtraLifecycleListenersProvider;

  public DependencyProvider<ExecutorBoundListener<AdLifecycleListener>> reportingLifecycleListenerProvider;

  public DependencyProvider<Set<ExecutorBoundListener<PlaybackCallback>>> subscriberPlaybackCallbacksProvider;

  public DependencyProvider<Set<ExecutorBoundListener<PlaybackCallback>>> sourcePlaybackCallbacksProvider;

  /**
   * Merged subscriber and ad source playback callbacks; read only by
   * playbackCallbackDispatcherProvider.
   */
  public DependencyProvider<Set<ExecutorBoundListener<PlaybackCallback>>> playbackCallbacksProvider;

  public DependencyProvider<PlaybackCallbackDispatcher> playbackCallbackDispatcherProvider;

  public DependencyProvider<Set<ExecutorBoundListener<DisplayEventListener>>> sourceDisplayEventListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdCallback>>> sourceAdCallbacksProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdMetadataListener>>> sourceMetadataListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<RewardCallback>>> sourceRewardCallbacksProvider;

  /**
   * Wraps only the ad source reward callbacks; read only by rewardCallbackDispatcherProvider.
   */
  public DependencyProvider<Set<ExecutorBoundListener<RewardCallback>>> rewardCallbacksProvider;

  public DependencyProvider<RewardCallbackDispatcher> rewardCallbackDispatcherProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdValueListener>>> sourceAdValueListenersProvider;

  public DependencyProvider<Set<ExecutorBoundListener<AdStateListener>>> sourceStateListenersProvider;
}
