/*
 * One shared holder for a theme colour name, a number string and a calculator-mode flag, which
 * SettingsDatabase writes out and reads back; its accessors synchronize on the instance.
 */
package app.calculator;

public class Settings {
    public static final Settings instance = new Settings();
    /**
     * No default: stays null until setNumber.
     */
    public String number;
    public boolean calculatorMode;
    /**
     * Any name other than blue or green maps to the default palette in
     * SettingsDatabase.getThemeColors.
     */
    public String color = "default";

    public static Settings getInstance() {
        return instance;
    }

    public synchronized String getColor() {
        return color;
    }

    public synchronized void setColor(String color) {
        this.color = color;
    }

    public synchronized void setCalculatorMode(boolean calculatorMode) {
        this.calculatorMode = calculatorMode;
    }

    public synchronized String getNumber() {
        return number;
    }

    public synchronized void setNumber(String number) {
        this.number = number;
    }

    public synchronized boolean isCalculatorMode() {
        return calculatorMode;
    }
}
