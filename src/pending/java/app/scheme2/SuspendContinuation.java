package app.scheme2;

import app.coroutines.Continuation2;

/**
 * Lets HandlerExecutor resume a suspended call while keeping the call's progress in label, state
 * and result.
 */
public final class SuspendContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final HandlerExecutor owner;
    public Object state;

    public SuspendContinuation(HandlerExecutor handlerExecutor, Continuation2 cases) {
        super(cases);
        this.owner = handlerExecutor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits unchanged. Only then does it pass
        // itself back to runContinuation, together with the owner, so that the stored result can
        // be read there.
        this.label |= Integer.MIN_VALUE;
        return HandlerExecutor.runContinuation(this.owner, this);
    }
}
