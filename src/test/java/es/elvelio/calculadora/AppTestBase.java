/*
 * Base for activity tests plus static helpers. Before each test it closes and drops the
 * SettingsDatabase singleton and puts Calculator's input and the Settings singleton back to their
 * starting values, so no test sees another's state. The helpers click views and drain the main
 * looper, read texts and background colours, and register a share chooser.
 */
package es.elvelio.calculadora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.calculator.Calculator;
import app.calculator.Settings;
import app.calculator.SettingsDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Robolectric keeps static state from one test to the next: the app's process-wide state is reset
 * here, as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void newProcess() {
        // The connection is closed before the reference is dropped, so the next test's database
        // does not run beside an open one.
        if (SettingsDatabase.sInstance != null) SettingsDatabase.sInstance.mDatabase.close();
        SettingsDatabase.sInstance = null;
        // These match a new process: display 0, no stored number, magic mode off, default theme.
        Calculator.input = "0";
        Settings.instance.number = null;
        Settings.instance.calculatorMode = false;
        Settings.instance.color = "default";
    }

    /** Clicks run posted work after them, as on a device: ButterKnife's debounce needs it. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void taps(Activity activity, int... ids) {
        // Each id is tapped and drained before the next, in the order given.
        for (int id : ids) tap(activity, id);
    }

    static void idle() {
        // Runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A device has a share chooser; Robolectric's package manager has none until this. */
    static void addShareChooser(Context context) {
        // ACTION_CHOOSER intents resolve only once an activity with this filter exists; the
        // activity is added before the filter is attached to it.
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(chooser);
        packageManager.addIntentFilterForActivity(chooser, filter);
    }

    static int background(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Expects a plain ColorDrawable background; any other kind throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
