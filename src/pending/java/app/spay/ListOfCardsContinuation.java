/*
 * Coroutine continuation for SubscriptionStep.fetchCards, holding that function's saved locals,
 * last result and resume label between suspensions. When resumed, invokeSuspend stores the result,
 * sets the sign bit of resumeLabel and calls fetchCards again with this object.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListOfCardsContinuation extends ContinuationImpl {
    public ListOfCardsRequestBody cards;

    public Object result;

    public int resumeLabel;

    public SubscriptionStep repository;

    public final SubscriptionStep owner;

    public ListOfCardsContinuation(SubscriptionStep subscriptionStep, Continuation continuation) {
        super(continuation);
        this.owner = subscriptionStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; label 1, for example, becomes Integer.MIN_VALUE + 1, so the
        // low bits still carry the step number.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetchCards(null, this);
    }
}
