package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import app.loading.shape.Circle;

/**
 * One dot going round the centre.
 */
public class SimpleIndicator extends Indicator {

    public Circle dot;

    public float rotation;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation, center.x, center.y);
        dot.draw(canvas);
        canvas.restore();
    }

    @Override
    public void initShapes() {
        float outterRadius = Math.min(width, height) / 2.0f;
        dot = new Circle();
        dot.setColor(color);
        dot.setRadius(outterRadius / 4);
        dot.setCenter(center.x, center.y - outterRadius * 3 / 4);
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
