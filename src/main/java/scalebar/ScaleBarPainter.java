/*
 * Holds the paints, paths and sizes for drawing a scale bar: a filled text paint, a stroke paint
 * and a white halo paint derived from it. The constructor configures them and ends with
 * updateMetrics, which measures text height.
 */
package scalebar;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import callbacks.SelectorCallback;

public final class ScaleBarPainter {
    public float textHeight, baselineOffset;
    public float strokeWidth = 2;
    /**
     * Field defaults give strokeWidth 2 and tickLength 0.5; the constructor replaces both.
     */
    public float tickLength = strokeWidth / 2 / 2;
    public float labelOffset = 3;
    public final Paint textPaint = new Paint(), strokePaint = new Paint();
    public final Path strokePath = new Path();
    public final Paint haloPaint = new Paint();
    public final Path haloPath = new Path();
    public boolean metric = true, showLabels;
    public SelectorCallback fontMetricsCache = new SelectorCallback(22, null, null);
    public int mode;

    public ScaleBarPainter(int textColor, float textSize, float lineWidth, float labelOffset, boolean metric, boolean showLabels) {
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(textColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(lineWidth);
        // set copies the stroke paint's antialiasing, STROKE style and width; setARGB then makes
        // it opaque white.
        haloPaint.set(strokePaint);
        haloPaint.setARGB(255, 255, 255, 255);
        // Derived sizes: lineWidth 4 gives strokeWidth 8 and tickLength 2, and a labelOffset of 3
        // becomes 6.
        strokeWidth = 2 * lineWidth;
        tickLength = lineWidth / 2;
        this.labelOffset = 2 * labelOffset;
        this.metric = metric;
        this.showLabels = showLabels;
        updateMetrics();
    }

    /**
     * Call again after changing textPaint's size or typeface, since the halo paint and the heights
     * copy them only here.
     */
    public final void updateMetrics() {
        haloPaint.setTextSize(textPaint.getTextSize());
        haloPaint.setTypeface(textPaint.getTypeface());
        haloPaint.setStrokeWidth(labelOffset);
        final Rect tmp = new Rect();
        (metric ? haloPaint : textPaint).getTextBounds("1234567890kmift", 0, 15, tmp); // digits, k, m, i, f, t
        float textHeight1 = tmp.height();
        this.textHeight = textHeight1;
        // The baseline sits 1.5 text heights down: a height of 20 gives 30.
        this.baselineOffset = textHeight1 + textHeight1 / 2;
    }
}
