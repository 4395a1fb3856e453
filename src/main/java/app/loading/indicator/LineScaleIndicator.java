/*
 * Lays five circles along the horizontal centre line and draws each one stretched vertically by
 * fullScale times its entry in scales, turning round dots into tall bars. start pulses each entry
 * between 1 and 0.3, 100 ms later than its left neighbour, so the heights ripple from left to
 * right.
 */
package app.loading.indicator;

import android.graphics.Canvas;

import app.loading.shape.Circle;

/**
 * Five upright lines whose heights rise and fall in a wave. Each line is a circle stretched
 * upwards.
 */
public class LineScaleIndicator extends Indicator {

    public Circle[] lines;

    public int lineCount = 5;

    /**
     * Height of each line as a part of its full height.
     */
    public float[] scales = new float[lineCount];

    public float fullScale;

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < lineCount; i++) {
            canvas.save();
            // Only y is scaled, about the line's centre, so each line grows up and down equally
            // and keeps its width.
            canvas.scale(1, fullScale * scales[i], lines[i].center.x, lines[i].center.y);
            lines[i].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void initShapes() {
        // Example: width 100 gives lines 10 wide, 20 apart, and at full scale as tall as 80% of
        // the height.
        float radius = width / 20.0f;
        // A stretched circle is 2 * radius * fullScale tall, so this makes the full-scale height
        // 0.8 of the view height whatever the width.
        fullScale = height * 0.4f / radius;
        lines = new Circle[lineCount];
        for (int i = 0; i < lineCount; i++) {
            lines[i] = new Circle();
            lines[i].setColor(color);
            lines[i].setRadius(radius);
            // i - 2 runs -2 to 2, so the middle line sits on the centre and the outer ones eight
            // radii to either side.
            lines[i].setCenter(center.x + (i - 2) * radius * 4, center.y);
            scales[i] = 1;
        }
    }

    @Override
    public void start() {
        for (int i = 0; i < lineCount; i++) {
            // The last line starts 400 ms after the first, under half of the 1000 ms cycle.
            pulse(scales, i, 0.3f, 1000, i * 100);
        }
    }
}
