/*
 * Stores Settings as the single row of the color table and maps a theme name to colour resource
 * ids. getInstance lazily creates one shared object whose database is opened writable on
 * construction; saveSettings replaces the row and loadSettings reads it back through ColorCursor.
 */
package app.calculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.storage.CalculatorDatabaseHelper;
import app.storage.ColorCursor;

import es.elvelio.calculadora.R;

public class SettingsDatabase {
    public static SettingsDatabase sInstance;
    public final SQLiteDatabase mDatabase;

    public SettingsDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        mDatabase = new CalculatorDatabaseHelper(appContext)
                .getWritableDatabase();
    }

    /**
     * The first call builds the instance from the application context; later calls return it and
     * ignore their argument.
     */
    public static SettingsDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SettingsDatabase(context);
        }
        return sInstance;
    }

    public static ContentValues getContentValues(Settings settings) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("number", settings.getNumber());
        contentValues.put("color", settings.getColor());
        // The mode is stored as the text ON or OFF, so readers must compare those strings.
        contentValues.put("calculator_mode",
                settings.isCalculatorMode() ? "ON" : "OFF");

        return contentValues;
    }

    public Settings loadSettings() {
        try (ColorCursor cursor = queryCursor()) {
            // An empty table yields the shared Settings instance unchanged; otherwise only the
            // first row is read, and the cursor is closed on every path.
            if (cursor.getCount() == 0) {
                return Settings.getInstance();
            }
            cursor.moveToFirst();
            return cursor.readState();
        }
    }

    public void saveSettings(Settings settings) {
        ContentValues contentValues = getContentValues(settings);
        // Deleting first keeps the table at one row, so the first row loadSettings reads is the
        // latest save.
        mDatabase.execSQL("delete from color");
        mDatabase.insert("color", null, contentValues);
    }

    public int[] getThemeColors(String theme) {
        int[] colors = new int[2];
        // theme must not be null, because switching on a null String throws NullPointerException;
        // the array holds the primary id, then the accent id.
        switch(theme) {
            case "blue":
                colors[0] = R.color.blue;
                colors[1] = R.color.blueAccent;
                break;
            case "green":
                colors[0] = R.color.green;
                colors[1] = R.color.greenAccent;
                break;
            default:
                colors[0] = R.color.colorPrimaryDark;
                colors[1] = R.color.colorAccent;
        }
        return colors;
    }

    public final ColorCursor queryCursor() {
        Cursor cursor = mDatabase.query(
                "color",
                null,
                null,
                null,
                null,
                null,
                null
        );

        return new ColorCursor(cursor);
    }
}
