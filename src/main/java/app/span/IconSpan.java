/*
 * Draws an inline drawable centred vertically on the text line and shifted right by offsetX.
 * getSize reserves the drawable's width plus the offset and stretches the line metrics to fit it.
 * draw then places the drawable at the matching height, and both methods use the drawable's
 * existing bounds.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class IconSpan extends ImageSpan {
   public final int offsetX;

   public IconSpan(Drawable drawable, int offsetX) {
      super(drawable);
      this.offsetX = offsetX;
   }

   @Override
   public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Drawable drawable = this.getDrawable();
      FontMetricsInt metrics = paint.getFontMetricsInt();
      // Centre the drawable vertically on the middle of the text line
      int translateY = (metrics.descent + metrics.ascent) / 2 + y - drawable.getBounds().height() / 2;
      float translateX = x + (float)this.offsetX;
      int saveCount = canvas.save();
      canvas.translate(translateX, (float)translateY);

      try {
         drawable.draw(canvas);
      } finally {
         // Restoring in finally keeps the translation out of later drawing even if the drawable
         // throws.
         canvas.restoreToCount(saveCount);
      }

   }

   @Override
   public final int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm) {
      Rect bounds = this.getDrawable().getBounds();
      if (fm != null) {
         FontMetricsInt metrics = paint.getFontMetricsInt();
         int textHeight = metrics.descent - metrics.ascent;
         int height = bounds.height();
         int ascent = metrics.ascent;
         // The text midpoint relative to the baseline, e.g. 26 / 2 - 20 = -7. Ascent and descent
         // are then placed half the drawable's height on either side of it.
         int center = textHeight / 2 + ascent;
         int halfHeight = height / 2;
         int newAscent = fm.ascent = center - halfHeight;
         int newDescent = fm.descent = center + halfHeight;
         fm.top = newAscent;
         fm.bottom = newDescent;
      }

      return bounds.width() + this.offsetX;
   }
}
