/*
 * Draws five circles in a row that bounce up and down one after another. initShapes stacks them at
 * the centre with a shared radius; draw shifts each sideways by its entry in offsets, and start
 * moves each circle's vertical centre with its own delayed animator.
 */
package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import app.loading.shape.Circle;

public class SwappingBarsIndicator extends Indicator {

    public Circle[] bars;

    public float offset;

    public int barCount = 5;

    public int[] offsets = {-2, -1, 0, 1, 2};

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < barCount; i++) {
            canvas.save();
            // For a 100-wide view offset is 9, so the circles sit at -36, -18, 0, 18 and 36 from
            // the centre, exactly one diameter apart.
            canvas.translate(offset * 2 * offsets[i], 0);
            bars[i].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void initShapes() {
        bars = new Circle[barCount];
        offset = width / 10.0f - width / 100.0f;
        for (int i = 0; i < barCount; i++) {
            bars[i] = new Circle();
            bars[i].setColor(color);
            bars[i].setRadius(offset);
            bars[i].setCenter(center.x, center.y);
        }
    }

    @Override
    public void start() {
        ValueAnimator anim;
        for (int i = 0; i < barCount; i++) {
            final int finalI = i;
            // With height 100 a circle moves 50, 25, 75 and back to 50 each second; delays in 120
            // ms steps, up to 480 ms, make the wave.
            anim = ValueAnimator.ofFloat(center.y, height / 4.0f, height * 3 / 4.0f, center.y);
            anim.setDuration(1000);
            anim.setStartDelay(i * 120);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bars[finalI].setCenter(center.x, (Float) animation.getAnimatedValue());
                    if (listener != null) {
                        listener.onUpdate();
                    }
                }
            });
            anim.start();
        }
    }
}
