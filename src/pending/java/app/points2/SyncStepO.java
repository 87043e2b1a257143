/*
 * Collects the stored flow through a SuspendMapper built from the given collector and the
 * SchemeStore owner. It passes 7 for kind 0 and 8 for any other kind, negatives included, then
 * returns the suspension marker or sf.b0_2.a.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class SyncStepO implements dj.j {
    public final int kind;
    public final v6.i_2 flow;
    public final SchemeStore owner;

    public SyncStepO(v6.i_2 flow, SchemeStore schemeStore, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.owner = schemeStore;
    }

    @Override
    public final Object a(dj.k_2 flowCollector, wf.c_2 continuation) {
        switch (this.kind) {
            case 0:
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.owner, 7);
                Object obj = this.flow.a(suspendMapper, continuation);
                // A COROUTINE_SUSPENDED value from flow.a goes back unchanged; otherwise sf.b0_2.a
                // is returned.
                return obj == xf.a_2.COROUTINE_SUSPENDED ? obj : sf.b0_2.a;
            default:
                SuspendMapper suspendMapper2 = new SuspendMapper(flowCollector, this.owner, 8);
                Object obj2 = this.flow.a(suspendMapper2, continuation);
                return obj2 == xf.a_2.COROUTINE_SUSPENDED ? obj2 : sf.b0_2.a;
        }
    }
}
