/*
 * Collects flow values for an operation-log dialog, with the branch chosen by the kind given at
 * construction. Kind 0 renders each OperationMessage into the status text, using the view model's
 * operation type and the dialog's context. Kind 1 switches between the progress indicator and an
 * error view depending on whether an AppException is present. Any other kind shows or hides the
 * close menu item from a Boolean. Every branch writes through the dialog's binding and returns
 * Unit directly without suspending.
 */
package app.transfer;

import android.content.Context;
import android.view.MenuItem;
import android.widget.TextView;

import app.models.AppException;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import log.OperationMessage;

import ru.obtavia.R;
import ru.obtavia.app.models.OperationType;
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog;

import kotlin.Unit;

import ru.obtavia.app.databinding.FragmentOperationLogBinding;

public final class OperationLogObserver implements FlowCollector {
    public final int kind;
    public final OperationLogDialog dialog;

    public OperationLogObserver(OperationLogDialog operationLogDialog, int i) {
        this.kind = i;
        this.dialog = operationLogDialog;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        OperationLogDialog operationLogDialog = this.dialog;
        switch (this.kind) {
            case 0:
                // The cast assumes this collector is attached to a flow of OperationMessage; any
                // other element type fails here with ClassCastException.
                OperationMessage operationMessage = (OperationMessage) obj;
                FragmentOperationLogBinding composer = (FragmentOperationLogBinding) operationLogDialog.getBinding();
                composer.getClass();
                TextView textView = composer.dialogOperationLogStatus;
                OperationType operationType = operationLogDialog.getViewModel().getOperationType();
                Context requireContext = operationLogDialog.requireContext();
                requireContext.getClass();
                textView.setText(operationMessage.buildMessage(operationType, requireContext));
                return unit;
            case 1:
                // A null value means there is no error: the error view is hidden (8 is View.GONE)
                // and the progress indicator is shown (0 is View.VISIBLE).
                AppException appException = (AppException) obj;
                if (appException == null) {
                    FragmentOperationLogBinding composer2 = (FragmentOperationLogBinding) operationLogDialog.getBinding();
                    composer2.getClass();
                    composer2.dialogOperationLogAppExceptionView.setVisibility(8);
                    FragmentOperationLogBinding composer3 = (FragmentOperationLogBinding) operationLogDialog.getBinding();
                    composer3.getClass();
                    composer3.dialogOperationLogOperationProgress.setVisibility(0);
                } else {
                    FragmentOperationLogBinding composer4 = (FragmentOperationLogBinding) operationLogDialog.getBinding();
                    composer4.getClass();
                    composer4.dialogOperationLogOperationProgress.setVisibility(8);
                    FragmentOperationLogBinding composer5 = (FragmentOperationLogBinding) operationLogDialog.getBinding();
                    composer5.getClass();
                    composer5.dialogOperationLogAppExceptionView.setAppException(appException);
                    FragmentOperationLogBinding composer6 = (FragmentOperationLogBinding) operationLogDialog.getBinding();
                    composer6.getClass();
                    composer6.dialogOperationLogAppExceptionView.setVisibility(0);
                    MutableStateFlow mutableStateFlow = operationLogDialog.getState().mutableBusy;
                    mutableStateFlow.getClass();
                    mutableStateFlow.setValue(Boolean.TRUE);
                }
                return unit;
            default:
                // Unboxing requires a non-null Boolean, so a null emission throws
                // NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FragmentOperationLogBinding composer7 = (FragmentOperationLogBinding) operationLogDialog.getBinding();
                composer7.getClass();
                MenuItem findItem = composer7.dialogOperationLogToolbar.getMenu().findItem(R.id.closeLog);
                // findItem returns null when the toolbar menu has no item with that id, and the
                // visibility change is then skipped.
                if (findItem != null) {
                    findItem.setVisible(booleanValue);
                }
                return unit;
        }
    }
}
