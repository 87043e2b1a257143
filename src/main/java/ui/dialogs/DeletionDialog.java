/*
 * Builds a full-width deletion confirmation dialog. The constructor takes its binding from a
 * type-0 DeletionDialogFactory, registers an observer for this dialog on the given lifecycle, and
 * then shows the binding's root.
 */
package ui.dialogs;

import android.app.Dialog;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import bindings.DialogBaseDeletionBinding;

import observers.DialogObserver;

import app.common.SynchronizedLazyImpl;

import app.ui.helpers.ViewUtils;

public final class DeletionDialog extends Dialog {
    public final SynchronizedLazyImpl binding;
    public static final int ZERO = 0;

    public DeletionDialog(final Context context, final Lifecycle lifecycleOwner) {
        super(context);
        // ZERO selects the factory branch that inflates the layout; any other value makes the
        // factory dismiss the dialog instead.
        binding = new SynchronizedLazyImpl(new DeletionDialogFactory(this, ZERO), null);

        lifecycleOwner.addObserver(new DialogObserver(this, 5));
        
        DialogBaseDeletionBinding binding = getBinding();
        ConstraintLayout rootView = binding.root;
        // getClass() throws NullPointerException on a null root, so construction stops before the
        // dialog is shown.
        rootView.getClass();
        ViewUtils.showFullWidthDialog(this, rootView);
    }

    public final DialogBaseDeletionBinding getBinding() {
        return (DialogBaseDeletionBinding)binding.getValue();
    }
}
