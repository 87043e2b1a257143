/*
 * Reacts to each color the picker reports by recording it on the owning ColorPickerDialog and
 * restyling that dialog's confirm button, matching what the dialog's updateButtonColor does.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.Color;

import app.colorpicker.ColorListener;
import kotlin.Lazy;
import app.databinding.ColorDialogBinding;

public final class ColorDialogHolder implements ColorListener {
    public final ColorPickerDialog dialog;

    public ColorDialogHolder(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onColorSelected(int colorInt) {
        // Storing the color first makes selectedColor non-null, so the check below always enables
        // the button after a pick.
        this.dialog.selectedColor = Integer.valueOf(colorInt);
        ColorPickerDialog colorPickerDialog = this.dialog;
        Lazy cVar = colorPickerDialog.binding;
        ((ColorDialogBinding) cVar.getValue()).confirmButton.setEnabled(colorPickerDialog.selectedColor != null);

        Number number = this.dialog.selectedColor;
        if (number != null) {
            // Example: pure yellow (255, 255, 0) scores 76.2 + 149.7 + 0 = 225.9, which is above
            // 140, so the text turns black (-16777216); pure blue scores 29.1 and gets white (-1).
            int iValue = number.intValue();
            ((ColorDialogBinding) this.dialog.binding.getValue()).confirmButton.setBackgroundTintList(ColorStateList.valueOf(iValue));
            // Dark text on light colors, light text on dark colors
            ((ColorDialogBinding) this.dialog.binding.getValue()).confirmButton.setTextColor((Color.red(iValue) * 0.299d) + (Color.green(iValue) * 0.587d) + (Color.blue(iValue) * 0.114d) > 140.0d ? -16777216 : -1);
        }
    }
}
