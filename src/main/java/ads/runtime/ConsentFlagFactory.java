/*
 * Reads a boolean config flag: the targeted flag when the request config has targeting, and the
 * untargeted one when targeting is null.
 */
package ads.runtime;

public final class ConsentFlagFactory implements Factory {
    public final Provider<AdRequestConfig> componentProvider;

    public ConsentFlagFactory(Provider<AdRequestConfig> provider) {
        this.componentProvider = provider;
    }

    @Override
    public final Object get() {
        ConfigFlag<Boolean> flag = this.componentProvider.get().getTargeting() != null ? ConfigFlags.targetedFlag : ConfigFlags.untargetedFlag;
        return ConfigRegistry.flagReader().read(flag).booleanValue();
    }
}
