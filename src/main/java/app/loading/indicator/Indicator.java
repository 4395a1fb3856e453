package app.loading.indicator;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * A loading animation drawn by MKLoader. The view sets the size, centre, colour and listener,
 * then calls initShapes and start; every animation frame calls listener.onUpdate().
 */
public abstract class Indicator {

    public int width;

    public int height;

    public PointF center;

    public int color;

    public UpdateListener listener;

    public abstract void draw(Canvas canvas);

    public abstract void initShapes();

    public abstract void start();

    public interface UpdateListener {
        void onUpdate();
    }
}
