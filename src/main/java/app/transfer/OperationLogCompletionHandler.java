/*
 * A completion callback that publishes a FinishMessage, built from the view model's point and
 * track counts, to its status flow and then sets its busy flow to true. The kind given at
 * construction only changes the third FinishMessage argument. Each branch returns Unit.
 */
package app.transfer;

import kotlinx.coroutines.flow.MutableStateFlow;

import log.FinishMessage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class OperationLogCompletionHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final TransferViewModel viewModel;

    public OperationLogCompletionHandler(TransferViewModel transferViewModel, int i) {
        this.kind = i;
        this.viewModel = transferViewModel;
    }

    @Override
    public final Unit invoke(Throwable obj) {
        FinishMessage finishMessage;
        Unit unit = Unit.INSTANCE;
        Throwable throwable = (Throwable) obj;
        // Kinds 0 and 1 behave identically and always pass false as the third argument.
        switch (this.kind) {
            case 0:
                TransferViewModel transferViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = transferViewModel.mutableStatus;
                finishMessage = new FinishMessage(transferViewModel.pointCount, transferViewModel.trackCount, false);
                // Calling getClass throws NullPointerException if the flow is null, before any
                // value is written.
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(finishMessage);
                MutableStateFlow mutableStateFlow2 = transferViewModel.mutableBusy;
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(Boolean.TRUE);
                return unit;
            case 1:
                TransferViewModel transferViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow3 = transferViewModel2.mutableStatus;
                finishMessage = new FinishMessage(transferViewModel2.pointCount, transferViewModel2.trackCount, false);
                mutableStateFlow3.getClass();
                mutableStateFlow3.setValue(finishMessage);
                MutableStateFlow mutableStateFlow4 = transferViewModel2.mutableBusy;
                mutableStateFlow4.getClass();
                mutableStateFlow4.setValue(Boolean.TRUE);
                return unit;
            default:
                TransferViewModel transferViewModel3 = this.viewModel;
                MutableStateFlow mutableStateFlow5 = transferViewModel3.mutableStatus;
                // Any kind other than 0 or 1 passes true only when fewer points than tracks were
                // counted: 3 points and 5 tracks gives true, while 5 and 5 gives false.
                finishMessage = new FinishMessage(transferViewModel3.pointCount, transferViewModel3.trackCount, transferViewModel3.pointCount < transferViewModel3.trackCount);
                mutableStateFlow5.getClass();
                mutableStateFlow5.setValue(finishMessage);
                MutableStateFlow mutableStateFlow6 = transferViewModel3.mutableBusy;
                mutableStateFlow6.getClass();
                mutableStateFlow6.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
