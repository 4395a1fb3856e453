/*
 * Pairs an async signal result with an expiry moment fixed at construction as clock.now() plus
 * ttl.
 */
package ads.runtime;

import ads.common.time.Clock;

public final class ExpiringValue<S extends Signal<?>> {
    public final AsyncResult<S> value;
    public final Clock clock;
    public final long expiryTime;

    public ExpiringValue(AsyncResult<S> value, long ttl, Clock clock) {
        this.value = value;
        this.clock = clock;
        this.expiryTime = clock.now() + ttl;
    }

    /**
     * The comparison is strict: with an expiry of 1500, a now of 1500 is still live and 1501 is
     * expired.
     */
    public final boolean isExpired() {
        return this.expiryTime < this.clock.now();
    }
}
