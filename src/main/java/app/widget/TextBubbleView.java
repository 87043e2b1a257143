/*
 * Custom view that draws multi-line text over an optional nine-patch background and wraps itself
 * in a PopupWindow. Setters store the text, paint, tint and background state. onMeasure and onDraw
 * both split the text on newlines and use the nine-patch padding, so the measured size matches the
 * drawn layout. Only setText asks for a new layout and a redraw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.ranges.RangesKt;

import kotlin.jvm.functions.Function0;

import kotlin.text.StringsKt;

public final class TextBubbleView extends View {
    public NinePatchDrawable background;
    public Integer backgroundTint;
    public Function0 dismissListener;
    public final PopupWindow popup;
    public String text;
    public final TextPaint textPaint;
    /**
     * Shared scratch rect filled from the nine-patch padding in onMeasure and onDraw; with no
     * background it keeps its last values, which are zero at first.
     */
    public final Rect padding = new Rect();
    public int anchorMargin = 2;

    public TextBubbleView(Context context) {
        super(context, null, 0);
        this.text = "";
        this.textPaint = new TextPaint(1);
        // The popup wraps this view at WRAP_CONTENT size and is focusable; the transparent
        // background together with outside-touchable lets taps outside the bubble dismiss it.
        PopupWindow popupWindow = new PopupWindow(this, -2, -2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        this.popup = popupWindow;
    }

    /**
     * Only a nine-patch drawable is kept; any other drawable type leaves background null, and
     * nothing is drawn behind the text. The tint is applied only if setBackgroundTint was called
     * earlier, because that setter merely stores the colour.
     */
    public final void setBackgroundRes(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        this.background = drawable instanceof NinePatchDrawable ? (NinePatchDrawable) drawable : null;
        Integer num = this.backgroundTint;
        if (num != null) {
            int intValue = num.intValue();
            NinePatchDrawable ninePatchDrawable = this.background;
            if (ninePatchDrawable != null) {
                // mutate gives this view its own drawable state, so the tint does not change other
                // users of the same resource.
                ninePatchDrawable.mutate();
            }
            NinePatchDrawable ninePatchDrawable2 = this.background;
            if (ninePatchDrawable2 != null) {
                ninePatchDrawable2.setTint(intValue);
            }
        }
    }

    /**
     * Example: alphaPercent 50 gives 0.5 * 255 = 127.5, truncated to 127 (0x7F) in the top byte.
     * Values outside 0..100 are clamped first, so 150 acts as 100 and yields 255.
     */
    public final void setBackgroundTint(int colorRes, int alphaPercent) {
        // RGB from the colour resource, alpha from a 0..100 percentage.
        this.backgroundTint = ContextCompat.getColor(getContext(), colorRes) & 16777215 | (int) (RangesKt.coerceIn(alphaPercent, 0, 100) / 100.0f * 255) << 24;
    }

    public final String getText() {
        return this.text;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        NinePatchDrawable ninePatchDrawable = this.background;
        if (ninePatchDrawable != null) {
            ninePatchDrawable.setBounds(0, 0, getWidth(), getHeight());
            ninePatchDrawable.draw(canvas);
        }
        NinePatchDrawable ninePatchDrawable2 = this.background;
        Rect rect = this.padding;
        if (ninePatchDrawable2 != null) {
            ninePatchDrawable2.getPadding(rect);
        }
        List lines = StringsKt.split(this.text, new String[]{"\n"}, false, 0);
        TextPaint textPaint = this.textPaint;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float descent = fontMetrics.descent;
        float ascent = fontMetrics.ascent;
        float lineHeight = descent - ascent;
        // Ascent is negative, so the first baseline sits one ascent below the top padding and the
        // tops of the glyphs touch the padding edge; each later line moves down by descent minus
        // ascent.
        float baseline = rect.top - ascent;
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            canvas.drawText((String) it.next(), rect.left, baseline, textPaint);
            baseline += lineHeight;
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        NinePatchDrawable ninePatchDrawable = this.background;
        Rect rect = this.padding;
        if (ninePatchDrawable != null) {
            ninePatchDrawable.getPadding(rect);
        }
        List lines = StringsKt.split(this.text, new String[]{"\n"}, false, 0);
        TextPaint textPaint = this.textPaint;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float lineHeight = fontMetrics.descent - fontMetrics.ascent;
        float maxWidth = 0.0f;
        float totalHeight = 0.0f;
        for (String str : (List<String>) lines) {
            float measureText = textPaint.measureText(str);
            if (measureText > maxWidth) {
                maxWidth = measureText;
            }
            totalHeight += lineHeight;
        }
        setMeasuredDimension((int) (maxWidth + rect.left + rect.right), (int) (totalHeight + rect.top + rect.bottom));
    }

    public final void setAnchorMargin(int anchorMargin) {
        this.anchorMargin = anchorMargin;
    }

    public final void setOnDismissListener(Function0 function0) {
        function0.getClass();
        this.dismissListener = function0;
        PopupWindow.OnDismissListener listener = () -> setOnDismissListener$lambda$0(function0);
        this.popup.setOnDismissListener(listener);
    }

    public final void setText(String str) {
        str.getClass();
        this.text = str;
        requestLayout();
        invalidate();
    }

    public final void setTextColor(int color) {
        this.textPaint.setColor(color);
    }

    public final void setTextColorRes(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public final void setTextStyle(int styleRes) {
        // A throwaway AppCompatTextView resolves the style's text size and typeface, which are
        // then copied into the paint; no remeasure or redraw follows.
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        appCompatTextView.setTextAppearance(styleRes);
        this.textPaint.setTextSize(appCompatTextView.getTextSize());
        this.textPaint.setTypeface(appCompatTextView.getTypeface());
    }

    private static final void setOnDismissListener$lambda$0(Function0 function0) {
        function0.invoke();
    }
}
