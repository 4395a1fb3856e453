package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.loading.shape.Arc;

/**
 * The plainest spinner: three quarters of a ring, turning.
 */
public class FallbackIndicator extends Indicator {

    public Arc arc;

    public float rotation;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation, center.x, center.y);
        arc.draw(canvas);
        canvas.restore();
    }

    @Override
    public void initShapes() {
        float outterRadius = Math.min(width, height) / 2.0f;
        float strokeWidth = outterRadius / 5;
        float radius = outterRadius - strokeWidth / 2;
        arc = new Arc();
        arc.setColor(color);
        arc.setBounds(new RectF(center.x - radius, center.y - radius, center.x + radius,
                center.y + radius));
        arc.setStartAngle(0);
        arc.setEndAngle(270);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(strokeWidth);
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
