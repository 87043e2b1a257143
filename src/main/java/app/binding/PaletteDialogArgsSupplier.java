/*
 * Lazily supplies values tied to one PaletteDialog, where the kind value fixed at construction
 * selects the branch taken by invoke.
 */
package app.binding;

import android.os.Bundle;

import ru.obtavia.app.map.dialogs.PaletteDialog;

public final class PaletteDialogArgsSupplier implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final PaletteDialog dialog;

    public PaletteDialogArgsSupplier(PaletteDialog paletteDialog, int n) {
        kind = n;
        dialog = paletteDialog;
    }

    // Supplies the dialog's arguments for kind 0, otherwise the dialog itself
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Bundle arguments = dialog.getArguments();
                    // When the dialog has no arguments, NavChecks.illegalState is called with a
                    // message naming the dialog, and null is returned only if that call returns.
                    if (arguments == null) {
                        app.navigation.NavChecks.illegalState("Fragment ", dialog, " has null arguments");
                        arguments = null;
                    }
                    return arguments;
                }
            default:
                return dialog;
        }
    }
}
