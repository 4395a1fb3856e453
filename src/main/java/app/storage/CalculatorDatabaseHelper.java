/*
 * Creates the SQLite file that holds the stored settings. onCreate builds one table whose number,
 * calculator_mode and color columns have no declared type, so SQLite keeps each value with the
 * type it is given.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CalculatorDatabaseHelper extends SQLiteOpenHelper {
    public CalculatorDatabaseHelper(Context context) {
        super(context, "calculatorBase.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table color("
                + " _id integer primary key autoincrement, "
                + "number, "
                + "calculator_mode, "
                + "color)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
