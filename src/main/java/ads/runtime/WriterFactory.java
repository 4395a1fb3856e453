/*
 * Builds a new SignalWriter from the current executor and context on every get(), with no caching
 * of its own.
 */
package ads.runtime;

import android.content.Context;

public final class WriterFactory implements Factory {
    public final Provider<ListeningExecutor> sourceProvider;
    public final Provider<Context> contextProvider;

    public WriterFactory(Provider<ListeningExecutor> provider, Provider<Context> provider2) {
        this.sourceProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public final Object get() {
        return new SignalWriter(this.sourceProvider.get(), this.contextProvider.get());
    }
}
