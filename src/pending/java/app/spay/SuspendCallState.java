package app.spay;

import continuations.Continuation2;

/**
 * Resumption frame for SuspendLoader.load. It stores the resumed result and re-enters load with
 * this frame.
 */
public final class SuspendCallState extends Continuation2 {
    public Object result;
    public int label;
    public SuspendLoader savedLoader;
    public final SuspendLoader loader;

    public SuspendCallState(SuspendLoader suspendLoader, Continuation2 continuation) {
        super(continuation);
        this.loader = suspendLoader;
    }

    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return SuspendLoader.load(this.loader, null, null, this);
    }
}
