/*
 * Suspension frame for SuspendLoader.load: on resumption it stores the result and calls load with
 * loader, null arguments and this frame, continuing from label.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
    public Object result;
    public int label;
    public SuspendLoader savedLoader;
    public final SuspendLoader loader;

    public SuspendCallState(SuspendLoader suspendLoader, Continuation continuation) {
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
