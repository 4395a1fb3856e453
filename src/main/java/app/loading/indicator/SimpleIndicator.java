/*
 * Holds one Shape and a rotation angle: draw turns the canvas by rotation about the view centre
 * before drawing the shape, and start runs an endless one-second animator from 0 to 360 degrees
 * that rewrites rotation and asks the listener to redraw. Subclasses override only initShapes to
 * supply another shape and keep the turning.
 */
package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import app.loading.shape.Circle;
import app.loading.shape.Shape;

/**
 * One dot going round the centre. Subclasses turn another shape the same way.
 */
public class SimpleIndicator extends Indicator {

    public Shape shape;

    public float rotation;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // rotation is 0 until the first animator update, so an early draw shows the shape as
        // placed.
        canvas.rotate(rotation, center.x, center.y);
        shape.draw(canvas);
        canvas.restore();
    }

    @Override
    public void initShapes() {
        float outerRadius = Math.min(width, height) / 2.0f;
        Circle dot = new Circle();
        dot.setColor(color);
        dot.setRadius(outerRadius / 4);
        // A quarter-radius dot centred three quarters of the way up has its top on the edge: outer
        // radius 40 gives dot radius 10 centred 30 above the centre.
        dot.setCenter(center.x, center.y - outerRadius * 3 / 4);
        shape = dot;
    }

    @Override
    public void start() {
        ValueAnimator anim = ValueAnimator.ofFloat(0, 360);
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                if (listener != null) {
                    listener.onUpdate();
                }
            }
        });
        anim.start();
    }
}
