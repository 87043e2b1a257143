/*
 * Holds the suspended state of RegionMapViewModel.hasPoints. On resume, invokeSuspend stores the
 * value, sets the top bit of label, and calls hasPoints again with a null first argument and this
 * continuation.
 */
package app.binding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RegionMapViewModel owner;

    public FlowCollectorContinuation(RegionMapViewModel regionMapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = regionMapViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasPoints(null, this);
    }
}
