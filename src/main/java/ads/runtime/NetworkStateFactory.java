/*
 * Builds a NetworkState from location, config and device-status providers each time get is called,
 * resolving all three providers afresh on every call.
 */
package ads.runtime;

public final class NetworkStateFactory implements Factory {
    public final Provider<LocationInfo> locationInfoProvider;
    public final Provider<ConfigData> configProvider;
    public final Provider<DeviceStatus> deviceStatusProvider;

    public NetworkStateFactory(Provider<LocationInfo> locationInfoProvider, Provider<ConfigData> configProvider, Provider<DeviceStatus> deviceStatusProvider) {
        this.locationInfoProvider = locationInfoProvider;
        this.configProvider = configProvider;
        this.deviceStatusProvider = deviceStatusProvider;
    }

    /**
     * Static create mirrors the constructor; ServiceComponent calls it and wraps the result with
     * Providers.singleton.
     */
    public static NetworkStateFactory create(Provider<LocationInfo> locationInfoProvider, Provider<ConfigData> configProvider, Provider<DeviceStatus> deviceStatusProvider) {
        return new NetworkStateFactory(locationInfoProvider, configProvider, deviceStatusProvider);
    }

    @Override
    public final Object get() {
        return new NetworkState(locationInfoProvider.get(), configProvider.get(), deviceStatusProvider.get());
    }
}
