/*
 * Supplies an AdHandler by taking the AdHandlerImpl from the held provider and passing it through
 * provide, which casts it, rejects null and returns it as the interface type.
 */
package ads.runtime;

public final class AdHandlerFactory implements Factory {
    public final HandlerModule module;
    public final Provider<AdHandlerImpl> handlerProvider;

    public AdHandlerFactory(HandlerModule module, Provider<AdHandlerImpl> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    public static AdHandler provide(HandlerModule module, Object o) {
        AdHandlerImpl handler = (AdHandlerImpl) o;
        // A null from the provider fails here instead of reaching callers.
        Checks.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return (AdHandler) handler;
    }

    @Override
    public final Object get() {
        return provide(module, handlerProvider.get());
    }
}
