/*
 * Wraps ad responses as a list of pending results: either one already-completed result for a
 * single response, or a list supplied by the caller.
 */
package ads.runtime;

import java.util.Collections;
import java.util.List;

public final class FutureListHolder {
    public final List<? extends PendingResult<? extends AdResponse>> items;

    public FutureListHolder(AdResponse item) {
        items = Collections.singletonList(Results.immediate(item));
    }

    public FutureListHolder(List<? extends PendingResult<? extends AdResponse>> items) {
        this.items = items;
    }

    /**
     * FutureListHolder::new resolves to the single-response constructor here, because the source
     * yields AdResponse values, giving one-element lists.
     */
    public static ResultSource<FutureListHolder> fromAsync(AsyncResultSource<? extends AdResponse> maybe) {
        return new MappingResultSource<>(maybe, FutureListHolder::new);
    }

    public static ResultSource<FutureListHolder> fromMaybe(ResultSource<? extends AdResponse> maybe) {
        return new MappingResultSource<>(maybe, FutureListHolder::new);
    }
}
