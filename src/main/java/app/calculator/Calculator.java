/*
 * Evaluates the arithmetic expression in the static input string and returns it as display text.
 * calculate drives the work: tokenize splits input character by character into parsed numbers and
 * operator characters, computeResult applies multiplication and division before addition and
 * subtraction, and formatResult renders the value, or the infinity symbol on failure. numbers and
 * operators are static lists rebuilt by each tokenize call, so tokenize must run before
 * computeResult.
 */
package app.calculator;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Calculator {

    public static String input = "0";
    public static List<BigDecimal> numbers;
    public static List<String> operators;

    /**
     * The returned buffer holds the characters after the last operator; when it is empty, as when
     * input ends in an operator, "0" is returned without evaluating.
     */
    public static String calculate() {
        StringBuilder numberBuffer = tokenize();
        if (numberBuffer.length() > 0) {
            pushNumber(numberBuffer);
            return formatResult();
        }
        return "0";
    }

    /**
     * The 0.0E0 pattern with seven minimum fraction digits gives seven decimals rounded half up,
     * so 123456789 becomes 1.2345679E8.
     */
    public static String formatScientific(BigDecimal result) {
        DecimalFormat df = new DecimalFormat("0.0E0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        df.setMinimumFractionDigits(7);
        return df.format(result);
    }

    // Applies every occurrence of the two operators from left to right
    public static BigDecimal reduceOperators(BigDecimal result, String symbol, String otherSymbol) {
        // i advances only past a non-matching operator, because replaceOperands shrinks both lists
        // and slides the next operator into slot i. For 2 times 3 divided by 4, this pass gives 6,
        // leaving numbers [6, 4] and one operator, then 1.500000000; the last value applied is
        // returned, or the incoming result if nothing matched.
        int i = 0;
        while (i < operators.size()) {
            if (operators.get(i).equals(symbol) || operators.get(i).equals(otherSymbol)) {
                result = applyOperator(numbers.get(i), numbers.get(i + 1), operators.get(i));
                replaceOperands(i, result);
            } else {
                i++;
            }
        }
        return result;
    }

    public static BigDecimal applyOperator(BigDecimal a, BigDecimal b,
                                           String operator) {
        BigDecimal result = BigDecimal.ZERO;

        if (operator.equals(Operator.MULTIPLY.getSymbol())) {
            result = a.multiply(b);
        } else if (operator.equals(Operator.DIVISION.getSymbol())) {
            // Scale 9 stops quotients such as 1 divided by 3 from throwing for lack of an exact
            // result; a zero divisor still throws ArithmeticException, which formatResult shows as
            // infinity.
            result = a.divide(b, 9, RoundingMode.HALF_UP);
        } else if (operator.equals(Operator.ADDITION.getSymbol())) {
            result = a.add(b);
        } else if (operator.equals(Operator.SUBSTRACTION.getSymbol())) {
            result = a.subtract(b);
        }

        return result;
    }

    /**
     * Removing index + 1 before index keeps the first removal from shifting the second; the merged
     * value then takes the left operand's slot.
     */
    public static void replaceOperands(int index, BigDecimal result) {
        numbers.remove(index + 1);
        numbers.remove(index);
        numbers.add(index, result);
        if (operators.size() == 0) {
            return;
        }
        operators.remove(index);
    }

    /**
     * Maps the locale decimal separator to "." and drops a trailing E, so "2E" parses as 2. Only a
     * successful parse clears the buffer; an empty or unparsable buffer adds no number and keeps
     * its characters.
     */
    public static void pushNumber(StringBuilder buffer) {
        String numberString = buffer.toString()
                .replace(Operator.DECIMAL.getSymbol(), ".");
        if (numberString.endsWith(Operator.POWER.getSymbol())) {
            numberString = numberString.substring(0, numberString.length()-1);
        }
        try {
            numbers.add(new BigDecimal(numberString));
            buffer.setLength(0);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * The hyphen counts as part of a number, as a sign, while the subtraction symbol is treated as
     * an operator.
     */
    public static boolean isNumberPart(String item) {
        return (TextUtils.isDigitsOnly(item)
                || item.equals(Operator.DECIMAL.getSymbol())
                || item.equals(Operator.MINUS.getSymbol())
                ||item.equals(Operator.POWER.getSymbol()));
    }

    public static String getInput() {
        return input;
    }

    public static void setInput(String number) {
        Calculator.input = number;
    }

    public static String formatResult() {
        DecimalFormat df = new DecimalFormat("#.#######");
        try {
            BigDecimal result = computeResult();
            String normalFormat = df.format(result);
            // Only values strictly above 10,000,000 or below -10,000,000 switch to scientific
            // form; otherwise at most seven decimals are shown.
            if (result.compareTo(new BigDecimal(10000000)) == 1 ||
                    result.compareTo(new BigDecimal(-10000000)) == -1) {
                return formatScientific(result);
            }
            return normalFormat;
        } catch (ArithmeticException | IndexOutOfBoundsException exception) {
            return Operator.INFINITY.getSymbol();
        }
    }

    public static BigDecimal computeResult() {
        // Needs at least one parsed number, or get(0) throws; formatResult shows that as ∞, as it
        // does an operator left without its second number.
        BigDecimal result = numbers.get(0);
        if (operators.size() == 0) {
            return result;
        }
        result = reduceOperators(result, Operator.MULTIPLY.getSymbol(),
                Operator.DIVISION.getSymbol());
        result = reduceOperators(result, Operator.ADDITION.getSymbol(),
                Operator.SUBSTRACTION.getSymbol());
        return result;
    }

    public static StringBuilder tokenize() {
        numbers = new ArrayList<>();
        operators = new ArrayList<>();
        StringBuilder numberBuffer = new StringBuilder();

        int i = 0;
        while (i < input.length()) {
            String item = input.substring(i, i + 1);

            if (isNumberPart(item)) {
                numberBuffer.append(item);
            } else {
                operators.add(item);
                pushNumber(numberBuffer);
            }
            i++;
        }
        return numberBuffer;
    }
}
