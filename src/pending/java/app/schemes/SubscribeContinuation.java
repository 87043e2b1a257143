/*
 * Resumption state for StateCollector.emit: each resume stores the incoming value, sets bit 31 of
 * state, and calls emit again with a null value and this object as the continuation.
 */
package app.schemes;

import coroutines.Continuation2;

import app.models.DownloadingState;

public final class SubscribeContinuation extends Continuation2 {
    public Object result;
    public int state;
    public DownloadingState session;
    public final StateCollector owner;

    public SubscribeContinuation(StateCollector owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
