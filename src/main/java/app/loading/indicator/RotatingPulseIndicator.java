/*
 * Draws a centre disc, a stroked ring and three dots on the ring, all turning about the centre
 * while the whole group pulses in size. initShapes builds the shapes from the inherited size,
 * center and color; start runs an endless rotation animator and an endless scale animator
 * together, each storing its value and asking the listener to redraw; draw applies the scale and
 * the rotation to the canvas before drawing every shape.
 */
package app.loading.indicator;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.loading.shape.Circle;

public class RotatingPulseIndicator extends Indicator {

    public Circle centerCircle;

    public Circle ringCircle;

    public Circle[] dots;

    public int dotCount = 3;

    public float rotation;

    /**
     * scale stays 0 until the first scale update, so before start draw collapses the group to a
     * point.
     */
    public float scale;

    public float radius;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale, center.x, center.y);
        canvas.rotate(rotation, center.x, center.y);
        centerCircle.draw(canvas);
        ringCircle.draw(canvas);
        for (int i = 0; i < dotCount; i++) {
            canvas.save();
            // All dots are built at the top of the ring; rotating them by 0, 120 and 240 degrees
            // spreads them evenly around it.
            canvas.rotate(i * 120, center.x, center.y);
            dots[i].draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public void initShapes() {
        // Example: a 90×90 view gives outerRadius 45, ring radius 30, centre disc 11.25, dot
        // radius 7.5 and stroke 2.25.
        float outerRadius = Math.min(width, height) / 2.0f;
        radius = outerRadius / 1.5f;
        centerCircle = new Circle();
        centerCircle.setCenter(center.x, center.y);
        centerCircle.setColor(color);
        centerCircle.setRadius(outerRadius / 4);
        ringCircle = new Circle();
        ringCircle.setCenter(center.x, center.y);
        ringCircle.setColor(color);
        ringCircle.setRadius(radius);
        ringCircle.setStyle(Paint.Style.STROKE);
        ringCircle.setStrokeWidth(outerRadius / 20);
        dots = new Circle[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dots[i] = new Circle();
            dots[i].setCenter(center.x, center.y - radius);
            dots[i].setColor(color);
            dots[i].setRadius(outerRadius / 6);
        }
    }

    @Override
    public void start() {
        ValueAnimator rotationAnim = ValueAnimator.ofFloat(0, 360);
        rotationAnim.setDuration(1500);
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        // Shrinks to 80% and back once a second while a turn takes 1.5 s, so the two cycles drift
        // in and out of phase.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.8f, 1);
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        // with() starts both animators at once; each then repeats on its own.
        animSet.play(rotationAnim).with(scaleAnim);
        animSet.start();
    }
}
