/*
 * Wraps a query cursor so the current row's color, number and calculator_mode columns can be
 * copied into the object returned by Settings.getInstance(), which is changed in place and
 * returned.
 */
package app.storage;

import android.database.Cursor;
import android.database.CursorWrapper;

import app.calculator.Settings;

public class ColorCursor extends CursorWrapper {
    public ColorCursor(Cursor cursor) {
        super(cursor);
    }

    public Settings readState() {
        String color = getString(getColumnIndex("color"));
        String number = getString(getColumnIndex("number"));
        String calculatorMode = getString(getColumnIndex("calculator_mode"));

        Settings settings = Settings.getInstance();
        settings.setColor(color);
        settings.setNumber(number);
        // The mode is stored as text, and only the exact string "ON" turns calculator mode on.
        settings.setCalculatorMode(calculatorMode.equals("ON"));
        return settings;
    }
}
