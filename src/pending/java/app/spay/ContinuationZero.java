/*
 * Continuation for ScreenEffects.collect. The final ownerRef is the object that gets re-entered,
 * while owner, service and result are writable slots that hold values across suspension. On resume
 * it sets the sign bit of state and calls collect again.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationZero extends ContinuationImpl {

    public final ScreenEffects ownerRef;
    public ScreenEffects owner;

    public Object result;

    public ScreenEffects service;
    public int state;



    public ContinuationZero(ScreenEffects ownerRef, Continuation continuation) {
        super(continuation);
        this.ownerRef = ownerRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.ownerRef.collect(this);
    }
}
