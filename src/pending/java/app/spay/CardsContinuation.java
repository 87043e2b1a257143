package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended CardsLoader.load call. result and label track the point to resume
 * from, and cardsLoader keeps a reference across the suspension.
 */
public final class CardsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public CardsLoader cardsLoader;

    public final CardsLoader owner;

    public CardsContinuation(CardsLoader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to mark a resumption, then re-enters load with null in place
        // of the original argument.
        this.label |= Integer.MIN_VALUE;
        Object next = this.owner.load(null, this);
        return next;
    }
}
