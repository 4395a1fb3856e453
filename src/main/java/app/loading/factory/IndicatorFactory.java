/*
 * Maps an integer type to a newly created loading Indicator; types 0 to 11 each have a case, and
 * any other value gets a SimpleIndicator.
 */
package app.loading.factory;

import app.loading.exception.IndicatorException;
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

public class IndicatorFactory {

    public static Indicator createIndicator(int type) {
        switch (type) {
            case 0:
                return new SimpleIndicator();
            case 1:
                return new BallBeatIndicator();
            case 2:
                return new LineScaleIndicator();
            // On failure each case falls through to the next one
            case 3:
                // NumberedIndicator's constructor can throw IndicatorException; the stack trace is
                // printed and this case returns nothing.
                try {
                    return new NumberedIndicator(3);
                } catch (IndicatorException e) {
                    e.printStackTrace();
                }
            case 4:
                try {
                    return new NumberedIndicator(4);
                } catch (IndicatorException e) {
                    e.printStackTrace();
                }
            case 5:
                try {
                    return new NumberedIndicator(5);
                } catch (IndicatorException e) {
                    e.printStackTrace();
                }
            // For example, type 3 tries NumberedIndicator(3), then 4, then 5, and returns a
            // FallbackIndicator only if all three constructors throw; type 5 gets a single try
            // before the fallback.
            case 6:
                return new FallbackIndicator();
            case 7:
                return new DelayedRingIndicator();
            case 8:
                return new SwappingBarsIndicator();
            case 9:
                return new ArcIndicator();
            case 10:
                return new BallScaleIndicator();
            case 11:
                return new RotatingPulseIndicator();
        }
        // Reached only for types outside 0 to 11, since every listed case ends in a return.
        return new SimpleIndicator();
    }
}
