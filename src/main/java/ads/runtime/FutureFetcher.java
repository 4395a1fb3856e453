/*
 * Produces a stored signal by combining two lookups for one key. The cached signal is fetched only
 * when the stored-signal flag is on; the string signal is always fetched.
 */
package ads.runtime;

public final class FutureFetcher implements SignalSource<StoredSignal> {
    public SignalStore store;
    public String key;

    public FutureFetcher(SignalStore store, ListeningExecutor executor, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public final PendingResult<StoredSignal> produce() {
        new SettableResult<>();
        // When the flag is off, this immediate null result stands in for the cached lookup, so
        // SignalCombiner always receives two futures.
        PendingResult future = Results.immediate((Object) null);
        if (ConfigRegistry.flagReader().read(ConfigFlags.storedSignalFlag).booleanValue()) {
            future = this.store.getCachedSignal(this.key);
        }
        PendingResult<String> future2 = this.store.getSignal(this.key);
        return Results.whenAll(future, future2).call(new SignalCombiner(future, future2), AdExecutors.direct);
    }
}
