/*
 * Checked exception type with no fields or extra constructors.
 */
package ads.runtime;

public final class ProcessingException extends Exception {}
