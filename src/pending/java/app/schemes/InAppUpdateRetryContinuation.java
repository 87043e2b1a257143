/*
 * Resumption state for SchemesViewModel.reloadScheme: on resume it records the value in result,
 * sets the sign bit of state, and re-enters reloadScheme with a null argument and itself as the
 * continuation.
 */
package app.schemes;

import coroutines.Continuation2;

import app.models.Scheme;

public final class InAppUpdateRetryContinuation extends Continuation2 {
    public Object result;
    public int state;
    public Scheme update;
    public final SchemesViewModel owner;

    public InAppUpdateRetryContinuation(SchemesViewModel owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return SchemesViewModel.reloadScheme(owner, null, this);
    }
}
