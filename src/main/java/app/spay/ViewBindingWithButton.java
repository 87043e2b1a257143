/*
 * Hand-built view binding that pairs a ConstraintLayout root with a MaterialButton.
 */
package app.spay;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingWithButton implements ViewBinding {
    public final MaterialButton continueButton;
    public final ConstraintLayout rootLayout;

    public ViewBindingWithButton(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.rootLayout = constraintLayout;
        this.continueButton = materialButton;
    }

    /** The button as the OTP error screen names it. */
    public final MaterialButton getButton() {
        return this.continueButton;
    }

    @Override
    public final View getRoot() {
        // Fulfils the ViewBinding contract by returning the layout that the whole binding belongs
        // to, not the button.
        return this.rootLayout;
    }
}
