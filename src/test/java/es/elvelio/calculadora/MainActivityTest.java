/*
 * Drives MainActivity through its buttons, with a fresh activity and reset process state before
 * each test, and checks the display text, toasts, the single settings row in the color table and
 * the starting of SettingsActivity. The button IDs come from the static import of R.id.
 */
package es.elvelio.calculadora;

import static es.elvelio.calculadora.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import app.calculator.SettingsDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {
    private MainActivity activity;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so its views are ready.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String stored(String column) {
        try (Cursor cursor = SettingsDatabase.getInstance(activity).mDatabase
                .rawQuery("select " + column + " from color", null)) {
            // Every read expects exactly one row in the color table.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private void longPress(int id) {
        activity.findViewById(id).performLongClick();
        idle();
    }

    @Test
    public void startShowsKeypadWithZero() {
        assertEquals("0", text(activity, screen));
        assertEquals("+", text(activity, button_plus));
        assertEquals("M", text(activity, button_memo));
    }

    @Test
    public void keysAndEqualsCalculateWithPrecedence() {
        taps(activity, button_2, button_plus, button_3, button_multiply, button_4, button_equals);
        // Multiplication first: 3⨯4 = 12, plus 2 is 14.
        assertEquals("14", text(activity, screen));
    }

    @Test
    public void delRemovesLastCharAndLongPressClears() {
        taps(activity, button_1, button_2, button_3, button_DEL);
        assertEquals("12", text(activity, screen));
        longPress(button_DEL);
        assertEquals("0", text(activity, screen));
    }

    @Test
    public void memoryStoresDisplayInDatabase() {
        taps(activity, button_4, button_2, button_memo);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // Storing clears the display to 0 while the number stays in the database.
        assertEquals("0", text(activity, screen));
        assertEquals("42", stored("number"));
    }

    @Test
    public void magicModeMakesEqualsShowStoredNumber() {
        taps(activity, button_7, button_memo);
        // A long press on plus turns magic mode on, shown by the toast, the screen background and
        // the stored ON.
        longPress(button_plus);
        assertEquals("Calculadora mágica: ON", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.magic_calculator), background(activity, screen));
        assertEquals("ON", stored("calculator_mode"));
        // 1+1 would be 2; in magic mode equals shows the stored 7 instead.
        taps(activity, button_1, button_plus, button_1, button_equals);
        assertEquals("7", text(activity, screen));
    }

    @Test
    public void magicModeWithEmptyMemoryToasts() {
        longPress(button_plus);
        tap(activity, button_equals);
        assertEquals(activity.getString(R.string.memoria_vacia), ShadowToast.getTextOfLatestToast());
        // The settings screen leaves an empty number when none was stored: memory is still empty.
        SettingsDatabase.getInstance(activity).loadSettings().setNumber("");
        // An empty string must count as empty memory just like no number, and a digit after the
        // toast still goes onto the display.
        taps(activity, button_equals, button_5);
        assertEquals(activity.getString(R.string.memoria_vacia), ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(activity, screen));
    }

    @Test
    public void threeDotsAndLongPressOnMemoryOpenSettings() {
        tap(activity, three_dots);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the class name is checked, not extras or flags.
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        longPress(button_memo);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void secondDecimalPointInANumberIsIgnored() {
        // The second dot in 1.5 is dropped; after plus, 2 starts a new number, so its first dot is
        // kept.
        taps(activity, button_1, button_dot, button_5, button_dot);
        assertEquals("1.5", text(activity, screen));
        taps(activity, button_plus, button_2, button_dot);
        assertEquals("1.5+2.", text(activity, screen));
    }

    @Test
    public void keyAfterInfinityStartsAgain() {
        // 1÷0 shows ∞, and a digit then replaces it instead of being appended.
        taps(activity, button_1, button_divide, button_0, button_equals);
        assertEquals("∞", text(activity, screen));
        tap(activity, button_5);
        assertEquals("5", text(activity, screen));
        // An operator after ∞ starts from 0, giving 0+.
        taps(activity, button_divide, button_0, button_equals, button_plus);
        assertEquals("0+", text(activity, screen));
    }

    @Test
    public void signLeftAloneGivesInfinity() {
        // 2−7 gives a negative 5; DEL removes the 5 and leaves only the sign, and equals on that
        // shows ∞.
        taps(activity, button_2, button_minus, button_7, button_equals, button_DEL, button_equals);
        assertEquals("∞", text(activity, screen));
    }

    @Test
    public void digitAfterEqualsReplacesResultAndOperatorExtendsIt() {
        // 2+3 shows 5, and the digit that follows starts new input.
        taps(activity, button_2, button_plus, button_3, button_equals, button_7);
        assertEquals("7", text(activity, screen));
        // 7+3 = 10, and an operator after the result extends it to 10−.
        taps(activity, button_plus, button_3, button_equals, button_minus);
        assertEquals("10−", text(activity, screen));
    }
}
