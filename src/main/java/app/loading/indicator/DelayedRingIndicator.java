/*
 * Draws ten dots, five above and five below the centre, that circle the centre with staggered
 * starts so they trail one another. initShapes places and sizes them; start runs one endless 0 to
 * 360 animator per dot writing angles, and draw rotates the canvas by each angle before drawing
 * that dot.
 */
package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import app.loading.shape.Circle;

public class DelayedRingIndicator extends Indicator {

    public Circle[] circles;

    public int dotCount = 10;

    /**
     * Sized when the object is built; dotCount is declared above, so it is already 10 here, and
     * the fixed 5 in initShapes and start relies on that count.
     */
    public float[] angles = new float[dotCount];

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < dotCount; i++) {
            canvas.save();
            canvas.rotate(angles[i], center.x, center.y);
            circles[i].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void initShapes() {
        float size = Math.min(width, height);
        float radius = size / 10;
        circles = new Circle[dotCount];
        // First half sits at the top, second half at the bottom
        for (int i = 0; i < dotCount / 2; i++) {
            circles[i] = new Circle();
            circles[i].setCenter(center.x, radius);
            circles[i].setColor(color);
            // Each half shrinks dot by dot: a 100-wide view gives radius 10 and sizes 10, 8.33,
            // 6.67, 5 and 3.33.
            circles[i].setRadius(radius - radius * i / 6);
        }
        for (int i = dotCount / 2; i < dotCount; i++) {
            circles[i] = new Circle();
            circles[i].setCenter(center.x, size - radius);
            circles[i].setColor(color);
            circles[i].setRadius(radius - radius * (i - 5) / 6);
        }
    }

    @Override
    public void start() {
        for (int i = 0; i < dotCount; i++) {
            final int finalI = i;
            ValueAnimator anim = ValueAnimator.ofFloat(0, 360);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setDuration(1700);
            // Delays of 0 to 400 ms repeat for both halves, so dots i and i + 5 move in step on
            // opposite sides.
            anim.setStartDelay((i >= 5 ? i - 5 : i) * 100);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angles[finalI] = (Float) animation.getAnimatedValue();
                    if (listener != null) {
                        listener.onUpdate();
                    }
                }
            });
            anim.start();
        }
    }
}
