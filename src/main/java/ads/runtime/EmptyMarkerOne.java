/*
 * Empty final class with no members, state or behaviour.
 */
package ads.runtime;

public final class EmptyMarkerOne {}
