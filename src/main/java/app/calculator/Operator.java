/*
 * Symbols that Calculator compares input characters against; each constant keeps the string it was
 * built with and returns it from getSymbol.
 */
package app.calculator;

import java.text.DecimalFormat;

public enum Operator {

    MULTIPLY(Character.toString('\u2a2f')),
    DIVISION(Character.toString('÷')),
    ADDITION(Character.toString('+')),
    SUBSTRACTION(Character.toString('\u2212')),
    EQUAL(Character.toString('=')),
    INFINITY(Character.toString('\u221e')),
    /**
     * Computed once when the enum is initialised, so a later locale change does not update
     * DECIMAL.
     */
    DECIMAL(decimalSeparator()),
    MINUS("-"),
    POWER("E");

    public final String symbol;

    Operator(String operator) {
        symbol = operator;
    }

    // Locale-dependent decimal separator, taken from a formatted sample value
    public static String decimalSeparator() {
        DecimalFormat df = new DecimalFormat("#.#");
        String sampleDouble = df.format(0.1);
        return sampleDouble.substring(1, 2);
    }

    public String getSymbol() {
        return symbol;
    }
}
