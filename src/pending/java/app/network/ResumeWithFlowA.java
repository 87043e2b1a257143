package app.network;

import app.models.LoadState;

public final class ResumeWithFlowA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public LoadState loadState;
    public final FlowCollector owner;

    public ResumeWithFlowA(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. loadState keeps its value across the suspension, and the
        // null argument is fine because state comes from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectSuspend(null, this);
    }
}
