/*
 * Declares a final class with no fields, constructors or methods.
 */
package ads.runtime;

public final class EmptyHolder {}
