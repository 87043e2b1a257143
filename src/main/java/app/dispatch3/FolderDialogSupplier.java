/*
 * Supplies lazily, as a Function0, either a FolderDialog's arguments Bundle or the dialog itself.
 * The choice is fixed at construction by kind.
 */
package app.dispatch3;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import app.navigation.NavChecks;

import ru.obtavia.app.ui.fragments.points.folderdialog.FolderDialog;

public final class FolderDialogSupplier implements Function0 {
    public final int kind;
    public final FolderDialog dialog;

    public FolderDialogSupplier(FolderDialog folderDialog, int kind) {
        this.kind = kind;
        this.dialog = folderDialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 supplies the dialog's arguments, any other kind the dialog itself
        switch (this.kind) {
            case 0:
                {
                    FolderDialog dialog = this.dialog;
                    // The arguments are read on each invoke and not at construction, so the
                    // supplier can be built before the fragment's arguments are attached.
                    Bundle arguments = dialog.getArguments();
                    // Missing arguments throw IllegalStateException (NavChecks.illegalState); the
                    // null below is never supplied.
                    if (arguments == null) {
                        NavChecks.illegalState("Fragment ", dialog, " has null arguments");
                        arguments = null;
                    }
                    return arguments;
                }
            default:
                return this.dialog;
        }
    }
}
