/*
 * Listener that adjusts a bottom sheet or dialog fragment when its dialog appears. It keeps only
 * the target object, and onShow casts it to the type that kind expects, so a mismatch throws
 * ClassCastException.
 */
package app.spay;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.obtavia.R;
import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment;

/**
 * `kind` selects behaviour on show. 0 expects target to be a BottomSheetDialog, 1 a
 * StatefulBottomSheetFragment, any other value a MainDialogFragment.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object target;
    public final int kind;

    public DialogShowListener(BottomSheetDialogFragment fragment, int n) {
        this.kind = n;
        this.target = fragment;
    }

    /**
     * Always uses kind 0, with the dialog as the target.
     */
    public DialogShowListener(BottomSheetDialog dialog, SpayBottomSheetDialog spayBottomSheetDialog) {
        this.kind = 0;
        this.target = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // Finds the sheet view by design_bottom_sheet and sets state 3,
                // BottomSheetBehavior's expanded state; from throws IllegalArgumentException if
                // that view has no BottomSheetBehavior.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(((BottomSheetDialog) this.target).findViewById(R.id.design_bottom_sheet));
                behavior.setState(3);
                behavior.H(true);
                behavior.J = true;
                return;
            case 1:
                StatefulBottomSheetFragment fragment = (StatefulBottomSheetFragment) this.target;
                BottomSheetBehavior bottomSheetBehavior = fragment.behavior;
                // If the fragment has no behavior yet, showing changes nothing; otherwise the
                // sheet moves to the fragment's initialState.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(fragment.initialState);
                    return;
                }
                return;
            default:
                MainDialogFragment.q((MainDialogFragment) this.target, dialogInterface);
                return;
        }
    }
}
