/*
 * Creates a ServiceSignal from four providers: a cached signal source, the request config, the
 * Android Context and the version details. AdRequestComponent builds it through create and adds it
 * to its set of signal sources.
 */
package ads.runtime;

import android.content.Context;

public final class ServiceFactory implements DependencyFactory {

    public final DependencyProvider<CachedSignalSource<CachedSignal>> cachedSignalSourceProvider;
    public final DependencyProvider<RequestConfig> requestConfigProvider;

    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<VersionDetails> versionDetailsProvider;

    public ServiceFactory(DependencyProvider<CachedSignalSource<CachedSignal>> cachedSignalSourceProvider, DependencyProvider<RequestConfig> requestConfigProvider,
            DependencyProvider<Context> contextProvider, DependencyProvider<VersionDetails> versionDetailsProvider) {
        this.cachedSignalSourceProvider = cachedSignalSourceProvider;
        this.requestConfigProvider = requestConfigProvider;
        this.contextProvider = contextProvider;
        this.versionDetailsProvider = versionDetailsProvider;
    }

    /**
     * Each call constructs a new ServiceSignal, reading the current value of every provider at
     * that moment.
     */
    @Override
    public final Object get() {
        return new ServiceSignal(this.cachedSignalSourceProvider.get(), this.requestConfigProvider.get(), this.contextProvider.get(), this.versionDetailsProvider.get());
    }

    /**
     * The static creator only forwards its arguments to the constructor in the same order.
     */
    public static ServiceFactory create(DependencyProvider<CachedSignalSource<CachedSignal>> cachedSignalSourceProvider, DependencyProvider<RequestConfig> requestConfigProvider,
            DependencyProvider<Context> contextProvider, DependencyProvider<VersionDetails> versionDetailsProvider) {
        return new ServiceFactory(cachedSignalSourceProvider, requestConfigProvider, contextProvider, versionDetailsProvider);
    }
}
