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

import androidx.compose.runtime.Composer;

import viewbinding.ViewBindingHolder;

/**
 * Forwards values from three flows into the log dialog's views; kind chooses the flow: 0 message
 * text, 1 error or null, anything else a Boolean.
 */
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
                OperationMessage operationMessage = (OperationMessage) obj;
                // The getClass() calls below throw NullPointerException if the binding or view
                // model part is null.
                Composer composer = (Composer) ((ViewBindingHolder) operationLogDialog.binding);
                composer.getClass();
                TextView textView = composer.messageView;
                // The text depends on the view model's operation type as well as the message.
                OperationType operationType = operationLogDialog.getViewModel().kind;
                Context requireContext = operationLogDialog.requireContext();
                requireContext.getClass();
                textView.setText(operationMessage.buildMessage(operationType, requireContext));
                return unit;
            case 1:
                AppException appException = (AppException) obj;
                // Null means no error: the error view goes (GONE, 8) and progress shows (VISIBLE,
                // 0).
                if (appException == null) {
                    Composer composer2 = (Composer) ((ViewBindingHolder) operationLogDialog.binding);
                    composer2.getClass();
                    composer2.errorView.setVisibility(8);
                    Composer composer3 = (Composer) ((ViewBindingHolder) operationLogDialog.binding);
                    composer3.getClass();
                    composer3.progressView.setVisibility(0);
                } else {
                    Composer composer4 = (Composer) ((ViewBindingHolder) operationLogDialog.binding);
                    composer4.getClass();
                    composer4.progressView.setVisibility(8);
                    Composer composer5 = (Composer) ((ViewBindingHolder) operationLogDialog.binding);
                    composer5.getClass();
                    composer5.errorView.setAppException(appException);
                    Composer composer6 = (Composer) ((ViewBindingHolder) operationLogDialog.binding);
                    composer6.getClass();
                    composer6.errorView.setVisibility(0);
                    // An error also sets the busy flow to TRUE, after the error view is already
                    // shown.
                    MutableStateFlow mutableStateFlow = operationLogDialog.getState().mutableBusy;
                    mutableStateFlow.getClass();
                    mutableStateFlow.updateState(null, Boolean.TRUE);
                }
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Composer composer7 = (Composer) ((ViewBindingHolder) operationLogDialog.binding);
                composer7.getClass();
                // A menu without closeLog gives null, and the value is then dropped.
                MenuItem findItem = composer7.toolbar.getMenu().findItem(R.id.closeLog);
                if (findItem != null) {
                    findItem.setVisible(booleanValue);
                }
                return unit;
        }
    }
}
