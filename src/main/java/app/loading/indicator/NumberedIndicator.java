/*
 * The constructor fixes the spoke count and sizes the scales array; initShapes puts every dot at
 * the top of a circle of half the smaller side, and draw rotates the canvas by i/spokes of a turn
 * before drawing dot i, so one layout serves every spoke. start pulses each dot's scale with a
 * delay in step with its index, spreading one 1000 ms cycle over the ring.
 */
package app.loading.indicator;

import android.graphics.Canvas;

import app.loading.exception.IndicatorException;
import app.loading.shape.Circle;

/**
 * A number of spokes spread evenly round the centre, each ending in a dot; the dots shrink and
 * grow in turn, so the pulse goes round the ring.
 */
public class NumberedIndicator extends Indicator {

    public int spokes;

    public Circle[] dots;

    public float[] scales;

    /**
     * Fewer than three spokes make no ring, so they cannot be drawn.
     */
    public NumberedIndicator(int spokes) throws IndicatorException {
        if (spokes < 3) {
            throw new IndicatorException("Cannot draw " + spokes + " spokes, three at least");
        }
        this.spokes = spokes;
        scales = new float[spokes];
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < spokes; i++) {
            canvas.save();
            // With 8 spokes dot 3 turns by 135 degrees about the view centre; the scale that
            // follows works in the turned coordinates about the dot's own centre, which is where
            // the dot now appears.
            canvas.rotate(i * 360.0f / spokes, center.x, center.y);
            canvas.scale(scales[i], scales[i], dots[i].center.x, dots[i].center.y);
            dots[i].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void initShapes() {
        float outerRadius = Math.min(width, height) / 2.0f;
        float radius = outerRadius / 5;
        dots = new Circle[spokes];
        for (int i = 0; i < spokes; i++) {
            // Every dot starts at the top, and draw turns it onto its spoke.
            dots[i] = new Circle();
            dots[i].setColor(color);
            dots[i].setRadius(radius);
            // The dot's centre sits one dot radius inside the top edge so the whole dot fits:
            // outer radius 50 gives dot radius 10 centred at center.y - 40.
            dots[i].setCenter(center.x, center.y - outerRadius + radius);
            scales[i] = 1;
        }
    }

    @Override
    public void start() {
        for (int i = 0; i < spokes; i++) {
            // Integer division: 8 spokes give delays 0, 125, ..., 875 ms; 3 spokes give 0, 333 and
            // 666.
            pulse(scales, i, 0.3f, 1000, i * 1000 / spokes);
        }
    }
}
