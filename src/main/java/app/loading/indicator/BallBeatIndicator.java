/*
 * Draws three circles on a horizontal line through the centre, each scaled about its own centre by
 * its entry in scales. start hands every entry to Indicator.pulse, whose animator rewrites it each
 * frame and asks the listener to redraw. initShapes must run before draw or start, because it
 * builds the circles and resets every scale to 1.
 */
package app.loading.indicator;

import android.graphics.Canvas;

import app.loading.shape.Circle;

/**
 * Three balls in a row that shrink and grow, the middle one out of step with the outer two.
 */
public class BallBeatIndicator extends Indicator {

    public Circle[] balls;

    public int ballCount = 3;

    /**
     * Sized from ballCount when the object is created, so ballCount must not change after that.
     */
    public float[] scales = new float[ballCount];

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < ballCount; i++) {
            canvas.save();
            // Scaling about the ball's own centre shrinks it in place instead of pulling it
            // towards the canvas origin; save and restore keep one ball's scale from carrying into
            // the next.
            canvas.scale(scales[i], scales[i], balls[i].center.x, balls[i].center.y);
            balls[i].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void initShapes() {
        // Example: width 90 gives radius 9 and ball centres 30 apart.
        float radius = Math.min(width, height) / 10.0f;
        balls = new Circle[ballCount];
        for (int i = 0; i < ballCount; i++) {
            balls[i] = new Circle();
            balls[i].setColor(color);
            balls[i].setRadius(radius);
            // i - 1 runs -1, 0, 1, so the balls sit left of, on and right of the centre.
            balls[i].setCenter(center.x + (i - 1) * width / 3.0f, center.y);
            scales[i] = 1;
        }
    }

    @Override
    public void start() {
        for (int i = 0; i < ballCount; i++) {
            // Half a beat late for the middle ball.
            pulse(scales, i, 0.5f, 700, i % 2 == 1 ? 350 : 0);
        }
    }
}
