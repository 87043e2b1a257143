/*
 * Lazily supplies either an operation-log dialog's argument Bundle or the dialog itself, depending
 * on the kind fixed at construction.
 */
package app.transfer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;


import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog;

import kotlin.jvm.functions.Function0;

public final class OperationLogArgumentsSupplier implements Function0 {
    public final int kind;
    public final OperationLogDialog dialog;

    public OperationLogArgumentsSupplier(OperationLogDialog operationLogDialog, int i) {
        this.kind = i;
        this.dialog = operationLogDialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads the fragment's arguments at call time, not at construction; any other value
        // returns the dialog unchanged.
        switch (this.kind) {
            case 0:
                Fragment fragment = this.dialog;
                Bundle arguments = fragment.getArguments();
                // Missing arguments throw IllegalStateException.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            default:
                return this.dialog;
        }
    }
}
