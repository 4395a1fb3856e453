/*
 * Produces a device-properties signal asynchronously on the given executor; the returned
 * PendingResult completes with the read properties or with an empty signal.
 */
package ads.runtime;

import android.content.Context;

import java.util.Set;

import ads.client.internal.Services;

public final class DevicePropertiesSignalSource implements SignalSource<DevicePropertiesSignal> {
    public final ListeningExecutor executor;
    public final Context context;
    public final Set<String> requestedSignals;

    public DevicePropertiesSignalSource(ListeningExecutor executor, Context context, Set<String> requestedSignals) {
        this.executor = executor;
        this.context = context;
        this.requestedSignals = requestedSignals;
    }

    @Override
    public final PendingResult<DevicePropertiesSignal> produce() {
        return executor.submit(() -> {
            Flag<Boolean> flag = Flags.DEVICE_PROPERTIES_ENABLED;
            // The feature flag and the requested-signal set must both allow the read; otherwise
            // the signal carries null instead of failing, so consumers get a result either way.
            if (FlagRegistry.instance().get(flag).booleanValue() && DevicePropertiesSignal.isRequested(requestedSignals)) {
                return new DevicePropertiesSignal(Services.deviceProperties().read(context));
            }
            return new DevicePropertiesSignal(null);
        });
    }
}
