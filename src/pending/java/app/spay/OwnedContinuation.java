/*
 * Continuation frame for a suspend call made by StateMachine: when resumed, it stores the result,
 * marks its label, and calls owner.resume with itself so the machine can continue where it
 * stopped.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnedContinuation extends ContinuationImpl {
    public final StateMachine owner;
    public Object result;
    public int resumeLabel;

    public OwnedContinuation(StateMachine machine, Continuation completion) {
        super(completion);
        owner = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the owner's state machine that it is being resumed.
        this.resumeLabel |= 0x80000000;
        return owner.resume(this);
    }
}
