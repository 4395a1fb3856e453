/*
 * Drives the settings screen under Robolectric and checks what each control saves, shows or
 * starts: the magic number and switch kept in SettingsDatabase, the rewarded ad that unlocks the
 * colour choices, the colour that reaches the calculator screen, the rate and share intents, and
 * the drawn loader. Each test starts from the fully set up activity made in start(). Tests that
 * need the ad still pending build their own controller and stop short of visible(), because the
 * ad's callbacks are posted to the main looper and wait there until it runs.
 */
package es.elvelio.calculadora;

import static es.elvelio.calculadora.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.calculator.Settings;
import app.calculator.SettingsDatabase;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

public class SettingsActivityTest extends AppTestBase {
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so a test can tap
        // unlock_add at once and find the ad already loaded.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
    }

    private SettingsFragment fragment() {
        // The test reads this fragment's rewardedAd field to see which ad object is current.
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(fragment_container);
    }

    /** Settings as the database holds them: loading overwrites the shared instance. */
    private Settings reloaded() {
        return SettingsDatabase.getInstance(activity).loadSettings();
    }

    @Test
    public void numberAndMagicSwitchAreSaved() {
        ((EditText) activity.findViewById(number_saved)).setText("1234");
        // The first tap turns magic mode on and also saves the number typed just before.
        tap(activity, activator);
        assertEquals(activity.getString(R.string.magic_on), text(activity, on_off));
        assertEquals("1234", reloaded().getNumber());
        assertTrue(reloaded().isCalculatorMode());
        tap(activity, activator);
        assertEquals(activity.getString(R.string.magic_off), text(activity, on_off));
        assertEquals(false, reloaded().isCalculatorMode());
    }

    @Test
    public void rewardedAdUnlocksColours() {
        // A screen whose ad has not loaded yet: the looper has not run since it was asked for.
        controller = Robolectric.buildActivity(SettingsActivity.class).create().start().resume();
        activity = controller.get();
        ((TextView) activity.findViewById(free_ads_how)).setText("");
        activity.findViewById(unlock_add).performClick();
        RewardedAd asked = fragment().rewardedAd;
        assertFalse(asked.isLoaded());
        assertEquals(activity.getString(R.string.loading_ad), text(activity, free_ads_how));
        // Making the activity visible lets the main looper run, which delivers the posted load
        // callback.
        controller.visible();
        assertTrue(asked.isLoaded());
        assertEquals(activity.getString(R.string.watch_an_ad), text(activity, free_ads_how));
        View radioGroup = activity.findViewById(radio_group);
        assertEquals(View.GONE, radioGroup.getVisibility());
        // Showing the loaded ad grants the reward, which reveals the colour choices and hides this
        // button.
        tap(activity, unlock_add);
        assertEquals(View.GONE, activity.findViewById(unlock_add).getVisibility());
        assertEquals(View.VISIBLE, radioGroup.getVisibility());
        // A shown ad is spent, so the fragment must have asked for a new one.
        assertNotSame(asked, fragment().rewardedAd);
    }

    @Test
    public void adLoadingAfterTheScreenIsGoneChangesNothing() {
        controller = Robolectric.buildActivity(SettingsActivity.class).create().start().resume();
        RewardedAd asked = fragment().rewardedAd;
        // The load posted while the screen was resumed is still queued and reaches a destroyed
        // fragment when idle() runs; the test passes only if that delivery throws nothing.
        controller.pause().stop().destroy();
        idle();
        assertTrue(asked.isLoaded());
    }

    @Test
    public void colourRecoloursSettingsAndKeypad() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is paused first so that resuming it later reapplies the saved colour, as
        // returning to it would.
        main.pause();
        tap(activity, unlock_add);
        // The colour buttons only appear once the tap on unlock_add has earned the reward.
        tap(activity, blue_color);
        assertEquals(activity.getColor(R.color.blue), background(activity, title));
        assertEquals("blue", reloaded().getColor());
        controller.pause();
        main.resume();
        // Operator keys take the accent shade and memory keys the main shade.
        assertEquals(activity.getColor(R.color.blueAccent), background(main.get(), button_plus));
        assertEquals(activity.getColor(R.color.blue), background(main.get(), button_memo));
    }

    @Test
    public void rateOpensStorePage() {
        tap(activity, rate_app);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.url_google_play_app), started.getDataString());
    }

    @Test
    public void shareStartsChooserOnlyWhereOneExists() {
        tap(activity, share_app);
        // When no chooser can be resolved, sharing starts nothing rather than failing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        addShareChooser(activity);
        tap(activity, share_app);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text) + " " + activity.getString(R.string.url_app),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loaderDraws() {
        View loader = activity.findViewById(wait_loading_ad);
        // The native graphics mode gives real pixels; the view already has a size because setup()
        // laid it out, and a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(loader.getWidth(), loader.getHeight(),
                Bitmap.Config.ARGB_8888);
        loader.draw(new Canvas(bitmap));
        assertTrue(IndicatorTest.hasInk(bitmap));
    }
}
