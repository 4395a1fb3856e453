/*
 * Factory whose get returns the scope's Bundle on each call, read from the RendererScope held
 * since construction.
 */
package ads.runtime;

public final class BundleBuilderFactory implements Factory {
    public final RendererScope scope;

    public BundleBuilderFactory(RendererScope scope) {
        this.scope = scope;
    }

    @Override
    public final Object get() {
        return scope.getBundle();
    }

    public static BundleBuilderFactory create(RendererScope scope) {
        return new BundleBuilderFactory(scope);
    }
}
