/*
 * Resumption state for the static PurchaseViewModel.submitPayment: on resume it saves the value,
 * sets the sign bit of state, and calls submitPayment again with the owner, two null arguments and
 * itself.
 */
package app.ui.purchase;

import coroutines.Continuation2;

public final class PurchaseRetryContinuation extends Continuation2 {
    public Object result;
    public int state;
    public final PurchaseViewModel owner;

    public PurchaseRetryContinuation(PurchaseViewModel purchaseViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = purchaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return PurchaseViewModel.submitPayment(this.owner, null, null, this);
    }
}
