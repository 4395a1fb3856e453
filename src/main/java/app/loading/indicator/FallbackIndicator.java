/*
 * Builds a stroked arc from 0 to 270 degrees as the shape that SimpleIndicator's draw and start
 * turn about the centre.
 */
package app.loading.indicator;

import android.graphics.Paint;
import android.graphics.RectF;

import app.loading.shape.Arc;

/**
 * The plainest spinner: three quarters of a ring, turning.
 */
public class FallbackIndicator extends SimpleIndicator {

    @Override
    public void initShapes() {
        float outerRadius = Math.min(width, height) / 2.0f;
        float strokeWidth = outerRadius / 5;
        // The stroke is centred on the path, so the path is pulled in by half the stroke to keep
        // the ring inside the view: width 100 gives outer radius 50, stroke 10 and path radius 45.
        float radius = outerRadius - strokeWidth / 2;
        Arc arc = new Arc();
        arc.setColor(color);
        arc.setBounds(new RectF(center.x - radius, center.y - radius, center.x + radius,
                center.y + radius));
        arc.setStartAngle(0);
        arc.setEndAngle(270);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(strokeWidth);
        shape = arc;
    }
}
