/*
 * Produces a request signal on the given executor, wrapping the config's parameters as read when
 * the task runs, not when produce() is called.
 */
package ads.runtime;

public final class RequestSignalSource implements SignalSource<RequestSignal> {
    public final AdRequestConfig component;
    public final ListeningExecutor executor;

    public RequestSignalSource(ListeningExecutor executor, AdRequestConfig component) {
        this.executor = executor;
        this.component = component;
    }

    @Override
    public final PendingResult<RequestSignal> produce() {
        return this.executor.submit(() -> new RequestSignal(this.component.parameters));
    }
}
