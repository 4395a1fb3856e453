/*
 * Runs MainActivity under Robolectric and replays the words of the taps system property against
 * it, keeping opened screens on a stack of ActivityControllers so back can return to the one
 * below. After each word it lets about a second pass and opens any activity the app started inside
 * its own package, printing the others; at the end it prints the top screen's visible texts and
 * latest toast and saves a PNG of it.
 */
package es.elvelio.calculadora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its host and drives it with the words of -Dtaps: ID taps a
 * view, long:ID long-presses it, type:ID=TEXT types into it, back leaves the screen. Not a test:
 * the plain test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * The head of the deque is the screen on show; back never pops the last one.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        AppTestBase.addShareChooser(RuntimeEnvironment.getApplication());

        // Frames follow the clock, as on a device, instead of running each animation to its end.
        ShadowChoreographer.setPaused(true);
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // An unset property gives an empty string, which splits into one empty word that is
        // skipped; trimming first stops leading spaces making another.
        for (String word : System.getProperty("taps", "").trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            System.out.println("> " + word);
            // Taken before acting, so the start requests checked below are those of the screen
            // that received the word, even when it was back.
            Activity activity = screens.peek().get();
            if (word.equals("back")) {
                back();
            } else if (word.startsWith("long:")) {
                find(activity, word.substring(5)).performLongClick();
            } else if (word.startsWith("type:")) {
                // Limit 2 keeps later = signs in the text: type:screen=a=b sets a=b.
                String[] field = word.substring(5).split("=", 2);
                ((TextView) find(activity, field[0])).setText(field[1]);
            } else {
                find(activity, word).performClick();
            }
            idle();
            // Drains every start request this word made; only intents naming a component in the
            // app's package are opened, so implicit ones such as choosers are printed.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    open(next);
                } else {
                    System.out.println("Started outside the app: " + describe(next));
                }
            }
        }
        report(screens.peek().get());
    }

    /**
     * Follows a device's order: the old screen pauses, setup creates, starts and resumes the new
     * one, then the old one stops.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component, which run checks before calling open.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = screens.peek();
        if (previous != null) previous.pause();
        screens.push(Robolectric.buildActivity(screen, intent).setup());
        if (previous != null) previous.stop();
        idle();
    }

    private void back() {
        // The first screen stays, so the stack is never empty when run peeks at it.
        if (screens.size() == 1) {
            System.out.println("back: this is the first screen, it stays");
            return;
        }
        ActivityController<? extends Activity> leaving = screens.pop();
        leaving.pause();
        // The screen below restarts and resumes before the leaving one stops and is destroyed, as
        // when a device returns to a screen.
        screens.peek().restart().resume();
        leaving.stop().destroy();
    }

    /** About a second of posted work and animation frames. */
    private static void idle() {
        // 60 frames of 16 ms make 960 ms.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static View find(Activity activity, String id) {
        // Turns the word into an id resource of the app's package; getIdentifier returns 0 for a
        // name that is not a resource.
        View view = activity.findViewById(
                activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        // Stops the run with the name that was not found, instead of a NullPointerException on the
        // click.
        if (view == null) throw new IllegalArgumentException("No view " + id + " on this screen");
        return view;
    }

    private static String describe(Intent intent) {
        String text = intent.getAction() + " " + intent.getDataString() + " " + intent.getExtras();
        // Chooser intents carry the real intent in EXTRA_INTENT; describing it in turn shows what
        // was shared.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner == null ? text : text + " holding " + describe(inner);
    }

    private static void report(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
        // The picture takes the decor's size at report time; the path is relative to the working
        // directory, whose target folder must exist or FileOutputStream throws.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void printTexts(View view) {
        // A hidden view and everything under it are skipped.
        if (!view.isShown()) return;
        // Only TextViews with an ID are printed, by resource entry name, so labels without one do
        // not appear.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId())
                    + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
