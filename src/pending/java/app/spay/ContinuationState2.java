/*
 * Resumption frame for StateMachine.execute. invokeSuspend stores the resumed value in result and
 * calls execute again with this same object.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState2 extends ContinuationImpl {

    public int label;

    public Object result;

    public final StateMachine stateMachine;

    public ContinuationState2(StateMachine stateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on every resumption, and the lower bits of label are left unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.execute(this);
    }
}
