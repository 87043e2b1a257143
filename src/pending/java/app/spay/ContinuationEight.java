package app.spay;

import coroutinesimpl.Continuation2;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;

public final class ContinuationEight extends Continuation2 {

    public final PaymentStep owner;
    public ListOfCardsRequestBody requestBody;
    public Object result;
    public PaymentStep service;
    public int state;


    public ContinuationEight(PaymentStep owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of state marks a resumption. loadListOfCards() is then re-entered
        // with this continuation, so it can continue.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadListOfCards(null, this);
    }
}
