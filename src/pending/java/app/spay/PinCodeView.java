/*
 * Pin-code cell: a FrameLayout that reads its styled attributes once in the constructor. It adds a
 * centred TextView that fills the cell and, when the line attribute is set, an underline view at
 * the bottom. updateText either shows the text directly or, in masked mode, switches the text
 * view's background between pin drawables and schedules a delayed task. setViewState switches the
 * cell's own background among four state drawables. The drawables and colours are stored in final
 * fields, so they are fixed for the life of the view.
 */
package app.spay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.obtavia.R;

public final class PinCodeView extends FrameLayout {
    public final TextView textView;
    public final int stateOneRes;
    public final int stateZeroRes;
    public final int stateTwoRes;
    public final int stateMinusOneRes;
    public final boolean masked;
    public final int maskedPinRes;
    public final int transparentColor;
    public final int pinRes;
    public final int errorPinRes;

    public PinCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The attribute indices read below are positions in this styleable array, which is
        // recycled only after the last read at the end of the constructor.
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, ru.evtatia.sdk.kassa.payments.a_2.e);
        // Unit 1 is dip, so the default underline height is 2 dp and the default text size 24 dp,
        // both converted to pixels for the display density.
        float defaultLineHeight = (int) TypedValue.applyDimension(1, 2, getContext().getResources().getDisplayMetrics());
        int defaultTextSize = (int) TypedValue.applyDimension(1, 24, getContext().getResources().getDisplayMetrics());
        int textColor = Integer.valueOf(attributes.getColor(0, getContext().getResources().getColor(R.color.spay_otp_code_input_text_color, null))).intValue();
        float lineHeight = attributes.getDimension(4, defaultLineHeight);
        float marginAll = attributes.getDimension(6, PaymentUtils.dpToPx(getContext(), 0));
        // The per-side margins default to 2 raw pixels, not scaled for density.
        float defaultMargin = (float) 2;
        float marginBottom = attributes.getDimension(7, defaultMargin);
        float marginRight = attributes.getDimension(9, defaultMargin);
        float marginLeft = attributes.getDimension(8, defaultMargin);
        float marginTop = attributes.getDimension(10, defaultMargin);
        // Masked mode makes updateText switch pin drawables instead of showing the text.
        this.masked = attributes.getBoolean(18, false);
        this.maskedPinRes = attributes.getResourceId(19, R.drawable.spay_masked_pin);
        this.pinRes = attributes.getResourceId(20, R.drawable.spay_pin);
        this.transparentColor = getContext().getResources().getColor(R.color.spay_transparent, null);
        this.errorPinRes = attributes.getResourceId(20, R.drawable.spay_error_pin);
        boolean showLine = attributes.getBoolean(2, false);
        float textSize = attributes.getDimension(29, (float) defaultTextSize);
        String fontPath = attributes.getString(30);
        // Attribute 23 sets the cell background and is the fallback for all four state
        // backgrounds, so a state left unset looks like the idle cell.
        int backgroundRes = attributes.getResourceId(23, R.color.spay_transparent);
        this.stateOneRes = attributes.getResourceId(24, backgroundRes);
        this.stateZeroRes = attributes.getResourceId(26, backgroundRes);
        this.stateTwoRes = attributes.getResourceId(27, backgroundRes);
        this.stateMinusOneRes = attributes.getResourceId(25, backgroundRes);
        attributes.getColor(1, getContext().getResources().getColor(R.color.spay_main_text_color, null));
        attributes.getColor(5, getContext().getResources().getColor(R.color.spay_otp_code_input_hint_color, null));
        attributes.getColor(3, getContext().getResources().getColor(R.color.spay_otp_code_error_text_color, null));
        attributes.getColor(11, getContext().getResources().getColor(R.color.spay_otp_code_input_text_color, null));
        setBackgroundResource(backgroundRes);
        // -1 is MATCH_PARENT and gravity 17 is CENTER, so the text view fills the cell and its
        // text is centred.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        this.textView = new TextView(getContext());
        TextView textView = this.textView;
        if (textView != null) {
            textView.setGravity(17);
        }
        // If createFromAsset fails for a font path, the exception is printed and the default
        // typeface stays in place.
        if (fontPath != null) {
            try {
                TextView textView2 = this.textView;
                if (textView2 != null) {
                    textView2.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        TextView textView3 = this.textView;
        if (textView3 != null) {
            textView3.setTextColor(textColor);
        }
        TextView textView4 = this.textView;
        if (textView4 != null) {
            // Unit 0 is pixels, which matches the already converted value from getDimension, so
            // the size is not scaled twice.
            textView4.setTextSize(0, textSize);
        }
        addView(this.textView, layoutParams);
        if (showLine) {
            // Full width, with the height taken from the line-height attribute truncated to whole
            // pixels; gravity 80 is BOTTOM.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, (int) lineHeight);
            layoutParams2.gravity = 80;
            // A non-zero common margin replaces the left, right and bottom margins.
            if (marginAll == 0.0f) {
                marginAll = marginTop;
            } else {
                marginBottom = marginAll;
                marginRight = marginBottom;
                marginLeft = marginRight;
            }
            layoutParams2.leftMargin = (int) marginLeft;
            layoutParams2.rightMargin = (int) marginRight;
            layoutParams2.bottomMargin = (int) marginBottom;
            // The top margin uses marginAll, which holds marginTop when the common margin is zero.
            // Example: marginAll 8 gives 8 on all four sides; marginAll 0 with top 4 and the
            // others 2 gives top 4 and 2 elsewhere.
            layoutParams2.topMargin = (int) marginAll;
            addView(new View(getContext()), layoutParams2);
        }
        attributes.recycle();
    }

    // Bits 2, 4 and 8 of mask reset the matching flag to false.
    public static void updateText(PinCodeView pinCodeView, String str, boolean reveal, boolean last, boolean validating, int mask) {
        boolean bool = (mask & 2) != 0 ? false : reveal;
        boolean isFinal = (mask & 4) != 0 ? false : last;
        boolean isValidating = (mask & 8) != 0 ? false : validating;
        TextView textView = pinCodeView.textView;
        // Dereferences str, so a null string throws NullPointerException before any branch runs.
        str.getClass();
        // An unmasked cell with a text view shows the raw text and skips all background handling.
        // If the text view is missing, control falls through to the masked branches.
        if (!pinCodeView.masked && textView != null) {
            textView.setText(str);
            return;
        }
        // While validating, an empty entry shows the pin drawable and a non-empty one the masked
        // pin drawable, and nothing is scheduled.
        if (isValidating && str.equals("")) {
            if (textView != null) {
                textView.setBackgroundResource(pinCodeView.pinRes);
                return;
            }
            return;
        } else if (isValidating && !str.equals("")) {
            if (textView != null) {
                textView.setBackgroundResource(pinCodeView.maskedPinRes);
                return;
            }
            return;
        } else {
            // Reveal clears the background and shows the text before the delayed task runs.
            if (bool) {
                if (textView != null) {
                    textView.setBackgroundResource(pinCodeView.transparentColor);
                }
                if (textView != null) {
                    textView.setText(str);
                }
            }

            // Posts the view, the text and the final flag to the main looper to run 300 ms later,
            // so updateText returns at once.
            new Handler(Looper.getMainLooper()).postDelayed(new io.appmetrica.analytics.impl.ep_2(1, pinCodeView, str, isFinal), 300L);
        }
    }

    /**
     * Values 1, 2, 0 and -1 each select a stored background; any other value leaves the current
     * background unchanged.
     */
    public final void setViewState(int state) {
        switch (state) {
            case 1:
                setBackgroundResource(this.stateOneRes);
                return;
            case 2:
                setBackgroundResource(this.stateTwoRes);
                return;
            case 0:
                setBackgroundResource(this.stateZeroRes);
                return;
            case -1:
                setBackgroundResource(this.stateMinusOneRes);
                return;
            default:
                return;
        }
    }
}
