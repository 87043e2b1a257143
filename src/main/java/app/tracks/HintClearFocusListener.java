/*
 * Clears the hint of the given text field as soon as it gains focus; losing focus does nothing, so
 * a cleared hint stays empty.
 */
package app.tracks;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class HintClearFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final TextInputEditText editText;

    public HintClearFocusListener(TextInputEditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches do the same thing, so the mode value does not change the result.
        switch (this.mode) {
            case 0:
                if (hasFocus) {
                    this.editText.setHint("");
                }
                break;
            default:
                if (hasFocus) {
                    this.editText.setHint("");
                }
                break;
        }
    }
}
