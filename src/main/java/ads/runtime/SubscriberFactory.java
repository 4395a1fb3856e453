/*
 * Builds the subscriber sets that connect one app event object to each listener type, with
 * delivery through the given main-thread executor. Every typed method delegates to
 * createIfEnabled, whose type parameter is inferred from the declared return type, so the app
 * event is wrapped as that listener type. The feature flag chooses between a one-element set and
 * an empty one, so callers always receive a set rather than null.
 */
package ads.runtime;

import ads.client.AdEventCallback;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class SubscriberFactory {
  public static Set<Subscriber<AdLoadListener>> subscribers(AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  // Yields a single subscriber only while the feature flag is on, otherwise an empty set.
  public static <T> Set<Subscriber<T>> createIfEnabled(T listener, Executor mainThreadExecutor) {
    // The flag is read on every call, so a change affects only sets built afterwards, and sets
    // already returned keep their contents.
    ConfigFlag<Boolean> key = ConfigFlags.EVENT_SUBSCRIBERS_ENABLED;
    if (ClientConfig.flagValues().get(key)) {
      // Both returned sets are immutable, so a caller that wants to add subscribers has to copy
      // the set first.
      return Collections.singleton(new Subscriber<>(listener, mainThreadExecutor));
    }
    return Collections.emptySet();
  }

  public static Set<Subscriber<AdEventCallback>> subscribersForEventCallback(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  public static Set<Subscriber<AdImpressionListener>> subscribersForImpression(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  public static Set<Subscriber<AdClickListener>> subscribersForClick(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  public static Set<Subscriber<AdOpenListener>> subscribersForOpen(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  public static Set<Subscriber<AdFailureListener>> subscribersForFailure(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  public static Set<Subscriber<ClientEventListener>> subscribersForClientEvent(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  public static Set<Subscriber<AdRequestListener>> subscribersForRequest(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }

  public static Set<Subscriber<AdVisibilityListener>> subscribersForVisibility(
      AppEvent appEvent, Executor mainThreadExecutor) {
    return createIfEnabled(appEvent, mainThreadExecutor);
  }
}
