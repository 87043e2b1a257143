package app.ui.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption state for processPurchaseData. Resuming stores the result and calls it again with
 * null data and itself.
 */
public final class PurchaseContinuation extends ContinuationImpl {
    public String data;
    public String dataCopy;
    public Object result;
    public int state;
    public final PurchaseViewModel owner;

    public PurchaseContinuation(PurchaseViewModel purchaseViewModel, ContinuationImpl continuation) {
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
