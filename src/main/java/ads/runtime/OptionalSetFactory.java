/*
 * Provides a listener set that is empty when the JSON provider yields null. Otherwise it holds one
 * Subscriber pairing the event source with the executor. All three providers are read before the
 * null check, so every get() consults them even when the set ends up empty.
 */
package ads.runtime;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class OptionalSetFactory implements Factory {
    public final Provider<EventSource> valueProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<JSONObject> jsonProvider;

    public OptionalSetFactory(Provider<EventSource> provider, Provider<Executor> provider2, Provider<JSONObject> provider3) {
        valueProvider = provider;
        executorProvider = provider2;
        jsonProvider = provider3;
    }

    /**
     * Static creator the wiring code calls to build this factory from the event source, executor
     * and JSON providers.
     */
    public static OptionalSetFactory createSetProvider(Provider<EventSource> provider, Provider<Executor> provider2, Provider<JSONObject> provider3) {
        return new OptionalSetFactory(provider, provider2, provider3);
    }

    @Override
    public final Object get() {
        EventSource value = valueProvider.get();
        Executor executor = executorProvider.get();
        JSONObject json = jsonProvider.get();
        if (json == null) {
            Set set = Collections.emptySet();
            // Both branches build a non-null set, so this check cannot fail in either of them.
            NullChecks.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
            return set;
        }
        Set set = Collections.singleton(new Subscriber<>(value, executor));
        NullChecks.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
