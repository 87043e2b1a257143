/*
 * Continuation that holds state for PaymentStep.loadListOfCards while it is suspended. On resume
 * it stores the result, sets the sign bit of state, and calls loadListOfCards again with itself,
 * so the method can tell a resume from a fresh call.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationEight extends ContinuationImpl {

    public final PaymentStep owner;
    public ListOfCardsRequestBody requestBody;
    public Object result;
    public PaymentStep service;
    public int state;


    public ContinuationEight(PaymentStep owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadListOfCards(null, this);
    }
}
