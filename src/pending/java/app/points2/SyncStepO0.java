/*
 * Collects the stored flow through a SuspendMapper built only from the caller's collector and a
 * number picked by kind; no store is passed. The result is either flow.a's suspension marker or
 * sf.b0_2.a.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class SyncStepO0 implements dj.j {
    public final int kind;
    public final v6.i_2 flow;

    public SyncStepO0(v6.i_2 flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object a(dj.k_2 flowCollector, wf.c_2 continuation) {
        // Kinds 0, 1 and 2 map to 15, 16 and 18; any other kind, negatives included, maps to 19,
        // so 17 is never passed from here.
        switch (this.kind) {
            case 0:
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, 15);
                Object objA = this.flow.a(suspendMapper, continuation);
                // The COROUTINE_SUSPENDED value from flow.a is passed up unchanged; any other
                // outcome is reported as sf.b0_2.a.
                return objA == xf.a_2.COROUTINE_SUSPENDED ? objA : sf.b0_2.a;
            case 1:
                SuspendMapper suspendMapper2 = new SuspendMapper(flowCollector, 16);
                Object objA2 = this.flow.a(suspendMapper2, continuation);
                return objA2 == xf.a_2.COROUTINE_SUSPENDED ? objA2 : sf.b0_2.a;
            case 2:
                SuspendMapper suspendMapper3 = new SuspendMapper(flowCollector, 18);
                Object objA3 = this.flow.a(suspendMapper3, continuation);
                return objA3 == xf.a_2.COROUTINE_SUSPENDED ? objA3 : sf.b0_2.a;
            default:
                SuspendMapper suspendMapper4 = new SuspendMapper(flowCollector, 19);
                Object objA4 = this.flow.a(suspendMapper4, continuation);
                return objA4 == xf.a_2.COROUTINE_SUSPENDED ? objA4 : sf.b0_2.a;
        }
    }
}
