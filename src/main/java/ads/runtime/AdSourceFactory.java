/*
 * Factory that builds a new AdSource from the current background executor and ad request config
 * each time get is called; create is a static shorthand for the constructor.
 */
package ads.runtime;

public final class AdSourceFactory implements Factory {
    public final Provider<BackgroundExecutor> executorProvider;
    public final Provider<AdRequestConfig> adRequestProvider;

    public AdSourceFactory(Provider<BackgroundExecutor> executorProvider, Provider<AdRequestConfig> adRequestProvider) {
        this.executorProvider = executorProvider;
        this.adRequestProvider = adRequestProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, so each AdSource gets whatever they return at
        // that moment.
        BackgroundExecutor executor = executorProvider.get();
        AdRequestConfig adRequest = adRequestProvider.get();
        return new AdSource(executor, adRequest);
    }

    public static AdSourceFactory create(Provider<BackgroundExecutor> executorProvider, Provider<AdRequestConfig> adRequestProvider) {
        return new AdSourceFactory(executorProvider, adRequestProvider);
    }
}
