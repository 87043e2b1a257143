/*
 * Resumption state for PurchaseViewModel.processPurchaseData: invokeSuspend keeps the resumed
 * value in result, sets the sign bit of state, and re-enters processPurchaseData with a null
 * argument and this object as the continuation.
 */
package app.ui.purchase;

import coroutines.Continuation2;

public final class PurchaseContinuation extends Continuation2 {
    public String data;
    public String dataCopy;
    public Object result;
    public int state;
    public final PurchaseViewModel owner;

    public PurchaseContinuation(PurchaseViewModel purchaseViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = purchaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.processPurchaseData(null, this);
    }
}
