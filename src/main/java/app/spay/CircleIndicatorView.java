/*
 * Draws one filled, anti-aliased circle of a fixed radius and colour, and sizes itself to a square
 * that fits the circle plus the stroke width.
 */
package app.spay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircleIndicatorView extends View {
    public final Paint paint = new Paint();
    public int radius = 10;
    public final float sPace;
    public int strokeWidth;

    public CircleIndicatorView(Context context, int radius, int color) {
        super(context);
        this.radius = radius;
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        int stroke = this.strokeWidth;
        // strokeWidth still holds its default of 0 here, so sPace equals radius and is used as the
        // circle's centre on both axes.
        this.sPace = (float) ((stroke / 2) + radius);
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(this.sPace, this.sPace, (float) this.radius, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure spec is overridden: radius 10 with strokeWidth 4 gives a 24 by 24
        // pixel view.
        int size = (this.radius * 2) + this.strokeWidth;
        setMeasuredDimension(size, size);
    }
}
