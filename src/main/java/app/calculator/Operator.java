package app.calculator;

import java.text.DecimalFormat;

public enum Operator {

    MULTIPLY(Character.toString((char)'\u2a2f')),
    DIVISION(Character.toString((char)'÷')),
    ADDITION(Character.toString((char)'+')),
    SUBSTRACTION(Character.toString((char)'\u2212')),
    EQUAL(Character.toString((char)'=')),
    INFINITY(Character.toString((char)'\u221e')),
    /**
     * Read once from the default locale when the enum is initialised. A later locale change is not
     * picked up.
     */
    DECIMAL(decimalSeparator()),
    /**
     * The plain hyphen is a sign inside a number, distinct from the SUBSTRACTION operator
     * character.
     */
    MINUS("-"),
    /**
     * Exponent marker, which BigDecimal accepts in number text.
     */
    POWER("E");

    public final String symbol;

    Operator(String operator) {
        symbol = operator;
    }

    // Locale-dependent decimal separator, taken from a formatted sample value
    public static String decimalSeparator() {
        DecimalFormat df = new DecimalFormat("#.#");
        String sampleDouble = df.format(Double.parseDouble("0.1"));
        return sampleDouble.substring(1, 2);
    }

    public String getSymbol() {
        return symbol;
    }
}
