/*
 * Tests SettingsDatabase against the Robolectric application's storage: saving twice must leave a
 * single row in the color table with the latest values, a fresh SettingsDatabase must read them
 * back, and getThemeColors must map theme names to colour resource pairs, falling back to the
 * default pair for unknown names.
 */
package app.calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import es.elvelio.calculadora.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsDatabaseTest {
    /**
     * Made for each test and closed after it.
     */
    private final SettingsDatabase database =
            new SettingsDatabase(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        database.mDatabase.close();
    }

    @Test
    public void savedSettingsAreLoadedByANewDatabaseFromOneRow() {
        Settings settings = Settings.getInstance();
        settings.setNumber("7");
        settings.setCalculatorMode(false);
        database.saveSettings(settings);
        settings.setNumber("42");
        settings.setColor("green");
        settings.setCalculatorMode(true);
        database.saveSettings(settings);
        // The shared Settings object is cleared before reading back, so the loaded values can only
        // come from storage.
        settings.setNumber(null);
        settings.setColor("default");
        settings.setCalculatorMode(false);

        // calculator_mode is stored as text, with true saved as ON.
        try (Cursor cursor = database.mDatabase.rawQuery("select calculator_mode from color", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("ON", cursor.getString(0));
        }
        // A second instance over the same storage stands for the app starting again.
        SettingsDatabase reopened = new SettingsDatabase(RuntimeEnvironment.getApplication());
        Settings loaded = reopened.loadSettings();
        reopened.mDatabase.close();
        assertEquals("42", loaded.getNumber());
        assertEquals("green", loaded.getColor());
        assertTrue(loaded.isCalculatorMode());
    }

    @Test
    public void themeColorsForEachTheme() {
        assertArrayEquals(new int[] {R.color.blue, R.color.blueAccent},
                database.getThemeColors("blue"));
        assertArrayEquals(new int[] {R.color.green, R.color.greenAccent},
                database.getThemeColors("green"));
        assertArrayEquals(new int[] {R.color.colorPrimaryDark, R.color.colorAccent},
                database.getThemeColors("default"));
        // red has no pair of its own and gets the default one.
        assertArrayEquals(new int[] {R.color.colorPrimaryDark, R.color.colorAccent},
                database.getThemeColors("red"));
    }
}
