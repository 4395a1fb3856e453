/*
 * Checked exception whose message says why an indicator could not be built.
 */
package app.loading.exception;

/**
 * Thrown when an indicator cannot be built with the values it was given.
 */
public class IndicatorException extends Exception {
    public IndicatorException(String message) {
        super(message);
    }
}
