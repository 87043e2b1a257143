package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

/**
 * Saved state for a suspended NewInstanceFactory.load call, keeping the factory, request params
 * and coroutine scope across the suspension.
 */
public final class PaymentCallContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public NewInstanceFactory factory;
    public OrderScreenInteractorRequestParams requestParams;
    public CoroutineScope scope;

    public final NewInstanceFactory owner;

    public PaymentCallContinuation(NewInstanceFactory owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and load is re-entered with null params and a null
        // scope in place of the original arguments.
        this.label |= Integer.MIN_VALUE;
        Object next = this.owner.load((OrderScreenInteractorRequestParams) null, (CoroutineScope) null, this);
        return next;
    }
}
