/*
 * Every field is public and unchecked, and draw reads them directly, so width, height, center and
 * color must all be set before initShapes builds shapes from them. Subclasses keep their animated
 * values in fields or arrays that the animators write and draw reads; pulse is the shared helper
 * for the scale arrays.
 */
package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * A loading animation drawn by MKLoader. The view sets the size, centre, colour and listener,
 * then calls initShapes and start; every animation frame calls listener.onUpdate().
 */
public abstract class Indicator {

    public int width;

    public int height;

    public PointF center;

    public int color;

    public UpdateListener listener;

    public abstract void draw(Canvas canvas);

    public abstract void initShapes();

    public abstract void start();

    /**
     * Animates scales[index] from 1 down to low and back, over and over, starting after delay.
     */
    public void pulse(final float[] scales, final int index, float low, long duration, long delay) {
        // Three keyframes put low at the midpoint: with duration 700 the value reaches low at
        // about 350 ms and is back at 1 by 700 before repeating.
        ValueAnimator anim = ValueAnimator.ofFloat(1, low, 1);
        anim.setDuration(duration);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        // The delay applies only before the first run, not between repeats, so the offset between
        // entries lasts for the whole animation.
        anim.setStartDelay(delay);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes into the caller's array, which draw reads; the array must be longer than
                // index.
                scales[index] = (Float) animation.getAnimatedValue();
                // With no listener the values still change but nothing asks for a redraw.
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        anim.start();
    }

    public interface UpdateListener {
        void onUpdate();
    }
}
