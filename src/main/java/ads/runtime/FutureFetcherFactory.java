/*
 * Factory that builds a new FutureFetcher on each get from the fetch client, background executor
 * and string supplied by its three providers.
 */
package ads.runtime;

public final class FutureFetcherFactory implements Factory {
    public final Provider<FetchClient> fetchClientProvider;
    public final Provider<BackgroundExecutor> executorProvider;
    public final Provider<String> stringProvider;

    public FutureFetcherFactory(Provider<FetchClient> fetchClientProvider, Provider<BackgroundExecutor> executorProvider, Provider<String> stringProvider) {
        this.fetchClientProvider = fetchClientProvider;
        this.executorProvider = executorProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final Object get() {
        // All three providers are read on every call, in argument order.
        return new FutureFetcher(fetchClientProvider.get(), executorProvider.get(), stringProvider.get());
    }
}
