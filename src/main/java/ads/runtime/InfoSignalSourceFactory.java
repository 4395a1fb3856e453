/*
 * Builds a new InfoSignalSource on every get call from the current values of four providers:
 * client, context, scheduler and executor. Nothing is cached, so each call returns a separate
 * instance and queries each provider again.
 */
package ads.runtime;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class InfoSignalSourceFactory implements Factory {
    public final Provider<InfoClient> clientProvider;
    public final Provider<Context> contextProvider;
    public final Provider<ScheduledExecutorService> schedulerProvider;
    public final Provider<Executor> executorProvider;

    public InfoSignalSourceFactory(Provider<InfoClient> clientProvider, Provider<Context> contextProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<Executor> executorProvider) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new InfoSignalSource(clientProvider.get(), contextProvider.get(), schedulerProvider.get(), executorProvider.get());
    }
}
