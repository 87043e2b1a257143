/*
 * Shows a full-width information dialog with a title and description taken from string resources,
 * plus a close button. The constructor fills a lazily inflated DialogInfoBinding and launches
 * DismissAfterDelay with this dialog in a scope on the main dispatcher, then shows the root.
 * dismiss closes the dialog and cancels that scope.
 */
package ui.dialogs;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import android.app.Dialog;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tasks2.DismissAfterDelay;
import app.ui.helpers.ViewUtils;

import bindings.DialogInfoBinding;

import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class InfoDialog extends Dialog {
    public final Object binding;
    public final CoroutineScope scope;

    public InfoDialog(final Context context, final int title, final int description) {
        super(context);
        // LazyThreadSafetyMode.NONE uses no locking, so the binding should be read on one thread
        // only, here the constructor's.
        binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, (kotlin.jvm.functions.Function0<DialogInfoBinding>) () -> DialogInfoBinding.inflate(getLayoutInflater()));

        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Each dialog has its own scope, and dismiss cancels it.
        scope = CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);

        // Kotlin's lazy returns the same instance on every getValue, so this call and the later
        // one share one inflated view tree.
        final DialogInfoBinding views = (DialogInfoBinding)((Lazy)binding).getValue();
        views.tvTitle.setText(context.getString(title));
        views.tvDescription.setText(context.getString(description));
        views.btnClose.setOnClickListener(new InfoDialogCloseListener(this));
        
        final DismissAfterDelay dialog = new DismissAfterDelay(this);
        // CoroutineStart.DEFAULT schedules the coroutine right away, so it is already pending when
        // the dialog is shown below.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, dialog);

        final DialogInfoBinding binding = (DialogInfoBinding)((Lazy)this.binding).getValue();
        final ConstraintLayout modalView = binding.root;
        modalView.getClass();
        ViewUtils.showFullWidthDialog(this, modalView);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Cancelling after super.dismiss also stops DismissAfterDelay if dismiss is reached before
        // that coroutine finishes.
        CoroutineScopeKt.cancel(scope, null);
    }
}
