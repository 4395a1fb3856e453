/*
 * Stores bounds and two angles and draws them with Canvas.drawArc, turning the end angle into the
 * sweep that drawArc expects.
 */
package app.loading.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * The part of an oval inside bounds from startAngle to endAngle, in degrees clockwise.
 */
public class Arc extends Shape {

    public RectF bounds;

    public float startAngle;

    public float endAngle;

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        // The sweep is endAngle minus startAngle, so 0 and 270 give 270 degrees; useCenter false
        // leaves the arc open instead of closing it into a wedge.
        canvas.drawArc(bounds, startAngle, endAngle - startAngle, false, paint);
    }
}
