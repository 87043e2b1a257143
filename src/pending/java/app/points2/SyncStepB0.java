/*
 * Collects the stored flow once per call to a, through a wrapper around the given collector chosen
 * by kind. Each wrapper is built with the PointStore sink, and the flow's outcome is handed back.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class SyncStepB0 implements dj.j {
    public final int kind;
    public final v6.i_2 flow;
    public final PointStore sink;

    public SyncStepB0(v6.i_2 flow, PointStore pointStore, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.sink = pointStore;
    }

    @Override
    public final Object a(dj.k_2 flowCollector, wf.c_2 continuation) {
        // Kind 1 uses MapRequestInvoker with 0; kinds 0 and 2 use SuspendMapper with 12 and 13;
        // every other int, negatives included, falls to SuspendMapper with 14.
        switch (this.kind) {
            case 0: {
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.sink, 12);
                Object obj = this.flow.a(suspendMapper, continuation);
                // A COROUTINE_SUSPENDED result from flow.a is returned as is so the caller
                // suspends too; any other result is replaced by sf.b0_2.a.
                return obj == xf.a_2.COROUTINE_SUSPENDED ? obj : sf.b0_2.a;
            }
            case 1: {
                MapRequestInvoker mapRequestInvoker = new MapRequestInvoker(flowCollector, this.sink, 0);
                Object obj = this.flow.a(mapRequestInvoker, continuation);
                return obj == xf.a_2.COROUTINE_SUSPENDED ? obj : sf.b0_2.a;
            }
            case 2: {
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.sink, 13);
                Object obj = this.flow.a(suspendMapper, continuation);
                return obj == xf.a_2.COROUTINE_SUSPENDED ? obj : sf.b0_2.a;
            }
            default: {
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.sink, 14);
                Object obj = this.flow.a(suspendMapper, continuation);
                return obj == xf.a_2.COROUTINE_SUSPENDED ? obj : sf.b0_2.a;
            }
        }
    }
}
