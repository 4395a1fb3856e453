/*
 * Draws three concentric stroked arcs, each spinning about the view centre at its own speed.
 * initShapes builds them from the inherited width, height, center and color and must run before
 * start or draw; start runs one endless animator per arc that stores its angle in angles and asks
 * the listener to redraw, and draw rotates the canvas by that angle before drawing the arc.
 */
package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.loading.shape.Arc;

public class ArcIndicator extends Indicator {

    public Arc[] arcs;

    public float[] angles;

    public int arcCount = 3;

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < arcCount; i++) {
            // save and restore keep each arc's rotation from adding to the next one.
            canvas.save();
            canvas.rotate(angles[i], center.x, center.y);
            arcs[i].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void initShapes() {
        float outerRadius = Math.min(width, height) / 2.0f;
        float radius;
        arcs = new Arc[arcCount];
        angles = new float[arcCount];
        for (int i = 0; i < arcCount; i++) {
            // Concentric radii of outerRadius × (i + 1) / 4. For example, outerRadius 40 gives
            // 10, 20 and 30.
            radius = outerRadius / 4 + i * outerRadius / 4;
            arcs[i] = new Arc();
            arcs[i].setColor(color);
            arcs[i].setBounds(new RectF(center.x - radius, center.y - radius, center.x + radius,
                    center.y + radius));
            // Start angles of 0, 45 and 90, each with an end 90 beyond, stagger the arcs.
            arcs[i].setStartAngle(i * 45);
            arcs[i].setEndAngle(i * 45 + 90);
            arcs[i].setStyle(Paint.Style.STROKE);
            arcs[i].setStrokeWidth(outerRadius / 10);
        }
    }

    @Override
    public void start() {
        ValueAnimator anim;
        for (int i = arcCount - 1; i >= 0; i--) {
            final int finalI = i;
            // Alternate the spin direction from arc to arc
            anim = ValueAnimator.ofFloat(arcs[i].getStartAngle(), arcs[i].getStartAngle() + (i % 2 == 0 ? -1 : 1) * 360);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            // Inner arcs turn faster, at 500, 1000 and 1500 ms per turn; arc 1 goes from 45 to 405
            // degrees in one second, while arc 0 goes from 0 to -360 in half a second.
            anim.setDuration(500 * (i + 1));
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
