/*
 * Checks IndicatorFactory's index-to-class table and that every indicator, once sized, coloured
 * and started, paints something and changes between frames; with the Choreographer paused,
 * animators advance only as the main looper's clock moves in 16 ms steps. It also checks the spoke
 * counts behind the numbered indices, the result for an index past the table and that
 * NumberedIndicator refuses fewer than three spokes.
 */
package es.elvelio.calculadora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;

import app.loading.exception.IndicatorException;
import app.loading.factory.IndicatorFactory;
import app.loading.indicator.ArcIndicator;
import app.loading.indicator.BallBeatIndicator;
import app.loading.indicator.BallScaleIndicator;
import app.loading.indicator.DelayedRingIndicator;
import app.loading.indicator.FallbackIndicator;
import app.loading.indicator.Indicator;
import app.loading.indicator.LineScaleIndicator;
import app.loading.indicator.NumberedIndicator;
import app.loading.indicator.RotatingPulseIndicator;
import app.loading.indicator.SimpleIndicator;
import app.loading.indicator.SwappingBarsIndicator;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndicatorTest {
    /**
     * Position in the array is the factory index; indices 3, 4 and 5 all give NumberedIndicator,
     * told apart only by the spoke counts checked below.
     */
    private static final Class<?>[] BY_INDEX = {SimpleIndicator.class, BallBeatIndicator.class,
            LineScaleIndicator.class, NumberedIndicator.class, NumberedIndicator.class,
            NumberedIndicator.class, FallbackIndicator.class, DelayedRingIndicator.class,
            SwappingBarsIndicator.class, ArcIndicator.class, BallScaleIndicator.class,
            RotatingPulseIndicator.class};

    static boolean hasInk(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Any non-zero pixel counts; a new ARGB_8888 bitmap is fully transparent, so only
                // drawn pixels differ.
                if (bitmap.getPixel(x, y) != 0) return true;
            }
        }
        return false;
    }

    /** The picture after frames of 16 ms for the given time. */
    private static Bitmap frame(Indicator indicator, int millis) {
        // 200 ms makes 13 steps (time 0 to 192), moving the clock 208 ms; 300 ms makes 19 steps,
        // 304 ms.
        for (int time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // 100 by 100 matches the size the test gives the indicator, so the whole drawing lands
        // inside.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void eachIndexGivesItsIndicatorThatDrawsAndMoves() {
        // Frames follow the clock, as on a device, instead of running each animation to its end.
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < BY_INDEX.length; i++) {
            Indicator indicator = IndicatorFactory.createIndicator(i);
            assertEquals("index " + i, BY_INDEX[i], indicator.getClass());
            indicator.width = 100;
            indicator.height = 100;
            indicator.center = new PointF(50, 50);
            indicator.color = 0xFF000000;
            indicator.initShapes();
            indicator.start();
            // The first picture comes about 208 ms after start and the second about 304 ms after
            // that, as the clock is never rewound.
            Bitmap first = frame(indicator, 200);
            assertTrue("index " + i + " draws", hasInk(first));
            // sameAs compares pixels, so an identical picture means no animator changed the
            // shapes.
            assertFalse("index " + i + " moves", first.sameAs(frame(indicator, 300)));
        }
        // Index 3 gives three spokes and index 5 five.
        assertEquals(3, ((NumberedIndicator) IndicatorFactory.createIndicator(3)).spokes);
        assertEquals(5, ((NumberedIndicator) IndicatorFactory.createIndicator(5)).spokes);
        // Index 12, past the end of the table, gives SimpleIndicator.
        assertEquals(SimpleIndicator.class, IndicatorFactory.createIndicator(12).getClass());
    }

    @Test
    public void numberedIndicatorRefusesTooFewSpokes() {
        try {
            // Two is below the minimum of three, so the constructor must throw; fail runs only if
            // it returns.
            new NumberedIndicator(2);
            fail();
        } catch (IndicatorException expected) {
        }
    }
}
