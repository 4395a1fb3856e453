/*
 * Empty final class with no members or behavior.
 */
package ads.runtime;

public final class Placeholder {}
