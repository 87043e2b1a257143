/*
 * Lazily supplies one of two objects from a coordinates converter dialog as a no-argument
 * function: mode 0 gives the dialog's arguments Bundle, and any other mode gives the dialog
 * itself.
 */
package app.coordinates;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import errors.ErrorReporter;

import kotlin.jvm.functions.Function0;

import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog;

public final class DialogProvider implements Function0 {
    public final int mode;
    public final CoordinatesConverterDialog dialog;

    public DialogProvider(CoordinatesConverterDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (mode) {
            case 0:
                Fragment fragment = this.dialog;
                Bundle arguments = fragment.getArguments();
                // Missing arguments are reported through ErrorReporter and yield null rather than
                // an exception.
                if (arguments == null) {
                    ErrorReporter.report("Fragment ", fragment, " has null arguments");
                    return null;
                }
                return arguments;
            default:
                return this.dialog;
        }
    }
}
