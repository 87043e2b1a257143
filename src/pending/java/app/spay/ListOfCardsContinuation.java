package app.spay;

import app.coroutines.Continuation2;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;

/**
 * Suspended-call state for SubscriptionStep.fetchCards. The fields hold the request and repository
 * across suspension points.
 */
public final class ListOfCardsContinuation extends Continuation2 {
    public ListOfCardsRequestBody cards;

    public Object result;

    public int resumeLabel;

    public SubscriptionStep repository;

    public final SubscriptionStep owner;

    public ListOfCardsContinuation(SubscriptionStep subscriptionStep, Continuation2 continuation) {
        super(continuation);
        this.owner = subscriptionStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit, which flags a resume. The low bits still carry the step
        // label.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetchCards(null, this);
    }
}
