/*
 * Bottom-sheet dialog that lets the user pick a color and confirm it. Its view binding is inflated
 * on first access and reused after that. The constructor styles the confirm button, can seed the
 * picker with a starting color, attaches a ColorDialogHolder for picks and a
 * ColorConfirmClickListener for the confirm tap, and then sets the bound root as content.
 * selectedColor is the shared state: the holder writes it on each pick, and the button's enabled
 * state and colors follow it.
 */
package app.binding;

import app.callbacks.CallbackDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.databinding.ColorDialogBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ColorPickerDialog extends BottomSheetDialog {
    /**
     * Receives the confirmed color as an int; ClickDispatcher action 0 calls it before dismissing
     * the dialog.
     */
    public final CallbackDispatcher listener;
    /**
     * Null until the user picks a color. The holder is attached only after setInitialColor, so
     * seeding the picker does not pass through it.
     */
    public Integer selectedColor;
    public final Lazy binding = LazyKt.lazy(() -> ColorDialogBinding.inflate(getLayoutInflater()));

    public ColorPickerDialog(Context context, Integer num, CallbackDispatcher callbackDispatcher) {
        super(context);
        this.listener = callbackDispatcher;
        // Runs while selectedColor is still null, so the confirm button starts disabled; this
        // first access also inflates the binding.
        updateButtonColor();
        if (num != null) {
            ((ColorDialogBinding) this.binding.getValue()).colorPicker.setInitialColor(num.intValue());
        }
        ((ColorDialogBinding) this.binding.getValue()).colorPicker.colorListener = new ColorDialogHolder(this);
        ((ColorDialogBinding) this.binding.getValue()).confirmButton.setOnClickListener(new ColorConfirmClickListener(this));
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(2);
        }
        setContentView(((ColorDialogBinding) this.binding.getValue()).root);
    }

    /**
     * Enables the confirm button only when a color is selected. In that case it tints the button
     * with that color and picks black or white text by weighted brightness, with 140 as the
     * cut-off.
     */
    public final void updateButtonColor() {
        Lazy cVar = this.binding;
        ((ColorDialogBinding) cVar.getValue()).confirmButton.setEnabled(this.selectedColor != null);

        Integer num = this.selectedColor;
        if (num != null) {
            int iIntValue = num.intValue();
            ((ColorDialogBinding) cVar.getValue()).confirmButton.setBackgroundTintList(ColorStateList.valueOf(iIntValue));
            // Perceived brightness decides between black and white text
            double dRed = (Color.red(iIntValue) * 0.299d) + (Color.green(iIntValue) * 0.587d) + (Color.blue(iIntValue) * 0.114d);
            ((ColorDialogBinding) cVar.getValue()).confirmButton.setTextColor(dRed > 140.0d ? -16777216 : -1);
        }
    }
}
