/*
 * Circle drawn with the inherited paint; its centre is one final PointF that setCenter changes in
 * place, so code holding center, as indicators do when scaling, sees the current position.
 */
package app.loading.shape;

import android.graphics.Canvas;
import android.graphics.PointF;

public class Circle extends Shape {

    public final PointF center = new PointF();

    public float radius;

    public void setCenter(float x, float y) {
        center.set(x, y);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint);
    }
}
