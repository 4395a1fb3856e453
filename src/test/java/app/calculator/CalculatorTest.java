/*
 * Unit tests of Calculator's static API through a helper that sets the input string and
 * calculates. The expressions use the display's multiply, divide and minus symbols rather than
 * ASCII, and each case pins a precedence rule or a result format.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private static String calculate(String input) {
        Calculator.setInput(input);
        return Calculator.calculate();
    }

    @Test
    public void multiplyAndDivideGoBeforeAddAndSubtract() {
        // 3⨯4 is taken first, giving 12, then 2+12−1 = 13.
        assertEquals("13", calculate("2+3⨯4−1"));
        assertEquals("26", calculate("2⨯3+4⨯5"));
        assertEquals("1", calculate("8÷4−1"));
    }

    @Test
    public void quotientKeepsNineDecimals() {
        // 2÷3 kept to nine decimals is 0.666666667; times 1000 that shows as 666.666667.
        assertEquals("666.666667", calculate("2÷3⨯1000"));
    }

    @Test
    public void divisionByZeroGivesInfinity() {
        assertEquals("∞", calculate("5÷0"));
    }

    @Test
    public void scientificOnlyStrictlyBeyondTenMillion() {
        assertEquals("10000000", calculate("10000000"));
        // 10000001 is the first integer past the threshold and switches to E notation.
        assertEquals("1.0000001E7", calculate("10000001"));
        assertEquals("-10000000", calculate("-10000000"));
        assertEquals("-1.0000001E7", calculate("-10000001"));
    }

    @Test
    public void hyphenAndEArePartsOfANumber() {
        // The hyphen, unlike the minus key's symbol, makes -2 a negative operand, so 1000+(-2) =
        // 998; in 3E+1 the plus is still addition, giving 4 rather than 30.
        assertEquals("998", calculate("1E3+-2"));
        assertEquals("4", calculate("3E+1"));
    }

    @Test
    public void inputEndingInAnOperatorGivesZero() {
        // A trailing operator yields 0 instead of an error.
        assertEquals("0", calculate("5+"));
    }

    @Test
    public void twoOperatorsInARowGiveInfinity() {
        assertEquals("∞", calculate("5+−3"));
    }
}
