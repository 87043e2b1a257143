/*
 * Resumption state for SchemesViewModel.processScheme: invokeSuspend stores the resumed value in
 * result, sets the sign bit of state, and calls processScheme again with null arguments and this
 * object as its continuation.
 */
package app.schemes;

import coroutines.Continuation2;

import app.models.Scheme;

public final class InAppUpdateContinuation extends Continuation2 {
    public Object result;
    public int state;
    public Scheme update;
    public final SchemesViewModel owner;

    public InAppUpdateContinuation(SchemesViewModel owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return SchemesViewModel.processScheme(owner, null, null, this);
    }
}
