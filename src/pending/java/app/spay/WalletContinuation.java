/*
 * Resume state for the service's fetchCards call. wallet, sessionInfo, source and owner hold
 * values across a suspension. invokeSuspend stores the result, sets the flags sign bit to mark a
 * resumption, and re-enters fetchCards with two null arguments and itself.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class WalletContinuation extends ContinuationImpl {
    public FullEmissionRequestParams wallet;
    public CoroutineScope sessionInfo;
    public CardListInteractor source;
    public Object result;
    public int flags;
    public CardListInteractor owner;
    public final CardListInteractor service;

    public WalletContinuation(CardListInteractor service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.service.fetchCards(null, null, this);
    }
}
