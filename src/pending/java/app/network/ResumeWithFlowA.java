/*
 * Saved state for a suspended FlowCollector.collectSuspend call, with a loadState slot for the
 * owner. On resume it stores the result, sets label's top bit, and re-enters collectSuspend with
 * itself.
 */
package app.network;

import app.models.LoadState;

public final class ResumeWithFlowA extends yf.c_2 {
    public Object result;
    public int label;
    public LoadState loadState;
    public final FlowCollector owner;

    public ResumeWithFlowA(FlowCollector flowCollector, wf.c_2 continuation) {
        super(continuation);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectSuspend(null, this);
    }
}
