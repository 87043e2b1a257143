package app.binding;

import android.view.View;

/** Confirm button of ColorPickerDialog: hands the picked colour to the listener, then closes. */
public final class ColorConfirmClickListener implements View.OnClickListener {
    private final ColorPickerDialog dialog;

    public ColorConfirmClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Number selectedColor = dialog.selectedColor;
        // With no color picked yet the click does nothing and the dialog stays open. The
        // listener gets the color before the dialog is dismissed.
        if (selectedColor != null) {
            dialog.listener.invoke(selectedColor.intValue());
            dialog.dismiss();
        }
    }
}
