/*
 * Base for drawable shapes: each owns a Paint made with anti-aliasing, and the setters pass
 * colour, style and stroke width on to it, so subclasses only draw with paint.
 */
package app.loading.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A shape drawn by an indicator, with its own paint.
 */
public abstract class Shape {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public abstract void draw(Canvas canvas);
}
