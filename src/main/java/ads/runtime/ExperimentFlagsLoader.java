/*
 * Callable that builds an ExperimentSignal from the comma-separated experiment list flag, mapping
 * each listed name to its ExperimentValues lookup.
 */
package ads.runtime;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ExperimentFlagsLoader implements Callable {
    public static final Callable instance = new ExperimentFlagsLoader();

    @Override
    public final Object call() {
        Map<String, Object> hashMap = new HashMap<>();
        Flag<String> experimentsFlag = Flags.EXPERIMENT_LIST;
        String experimentsString = (String) AdRuntime.flagStore().get(experimentsFlag);
        // The map stays empty when the list is null or empty, or when the device SDK is below the
        // minimum-SDK flag.
        if (!(experimentsString == null || experimentsString.isEmpty() || Build.VERSION.SDK_INT < ((Integer) AdRuntime.flagStore().get(Flags.EXPERIMENT_MIN_SDK)).intValue())) {
            // A limit of -1 keeps trailing empty entries, so "a,b," yields three keys. A repeated
            // name keeps its last lookup.
            for (String experiment : experimentsString.split(",", -1)) {
                hashMap.put(experiment, ExperimentValues.lookup(experiment));
            }
        }
        return new ExperimentSignal(hashMap);
    }
}
