/*
 * Replaces a run of text with the same characters drawn outlined: a stroke pass in strokeColor at
 * strokeWidth, then a fill pass in the paint's own color. getSize copies the paint's font metrics,
 * so the line height does not change, and reports the plain text width.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.text.style.ReplacementSpan;

import kotlin.ranges.IntRange;

import kotlin.ranges.RangesKt;

public final class OutlinedTextSpan extends ReplacementSpan {
   public final int strokeColor;
   public final float strokeWidth;

   public OutlinedTextSpan(int strokeColor, float strokeWidth) {
      this.strokeColor = strokeColor;
      this.strokeWidth = strokeWidth;
   }

   @Override
   public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      // Draw the outline first, then fill the text with the paint's original color
      int originalColor = paint.getColor();
      paint.setColor(this.strokeColor);
      paint.setStyle(Style.STROKE);
      paint.setStrokeWidth(this.strokeWidth);
      canvas.drawText(text, start, end, x, (float)y, paint);
      // Filling second paints over the inner half of the stroke, so only the outer part of the
      // outline stays visible around the glyphs.
      paint.setColor(originalColor);
      paint.setStyle(Style.FILL);
      canvas.drawText(text, start, end, x, (float)y, paint);
   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
      if (fm != null && paint.getFontMetricsInt() != null) {
         fm.bottom = paint.getFontMetricsInt().bottom;
         fm.top = paint.getFontMetricsInt().top;
         fm.ascent = paint.getFontMetricsInt().ascent;
         fm.descent = paint.getFontMetricsInt().descent;
         fm.leading = paint.getFontMetricsInt().leading;
      }

      String string = text.toString();
      IntRange range = RangesKt.until(start, end);
      // until(start, end) spans start..end-1, so the substring is [start, end). For example, start
      // 2 and end 5 measures characters 2 to 4, and start == end gives an empty string with width
      // 0.
      return (int)paint.measureText(string.substring(range.getFirst(), range.getLast() + 1));
   }
}
