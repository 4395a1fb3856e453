/*
 * Draws one circle at the centre whose radius an endless one-second animator sets from zero up to
 * half the smaller side, jumping back to zero on each repeat; every update asks the listener to
 * redraw.
 */
package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import app.loading.shape.Circle;

/**
 * One ball growing from nothing to the full size, over and over.
 */
public class BallScaleIndicator extends Indicator {

    public Circle ball;

    public float maxRadius;

    @Override
    public void draw(Canvas canvas) {
        ball.draw(canvas);
    }

    @Override
    public void initShapes() {
        maxRadius = Math.min(width, height) / 2.0f;
        // The radius stays at Circle's default of zero until the first animator update, so an
        // early draw paints nothing.
        ball = new Circle();
        ball.setColor(color);
        ball.setCenter(center.x, center.y);
    }

    @Override
    public void start() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A 100 by 80 view gives maxRadius 40, so an animated value of 0.25 gives radius
                // 10.
                ball.setRadius(maxRadius * (Float) animation.getAnimatedValue());
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        anim.start();
    }
}
