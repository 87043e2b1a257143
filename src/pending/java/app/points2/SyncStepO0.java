package app.points2;

import app.spay.SuspendMapper;

/**
 * Unlike the other step types, the mappers here receive only the collector and no owner.
 */
public final class SyncStepO0 implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow flow;

    public SyncStepO0(kotlinx.coroutines.flow.Flow flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Kinds 0, 1 and 2 pick variants 15, 16 and 18; every other kind picks 19.
        switch (this.kind) {
            case 0:
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, 15);
                Object objA = this.flow.collect(suspendMapper, continuation);
                // Suspension passes up unchanged; otherwise the fixed completion value is
                // returned.
                return objA == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA : kotlin.Unit.INSTANCE;
            case 1:
                SuspendMapper suspendMapper2 = new SuspendMapper(flowCollector, 16);
                Object objA2 = this.flow.collect(suspendMapper2, continuation);
                return objA2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA2 : kotlin.Unit.INSTANCE;
            case 2:
                SuspendMapper suspendMapper3 = new SuspendMapper(flowCollector, 18);
                Object objA3 = this.flow.collect(suspendMapper3, continuation);
                return objA3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA3 : kotlin.Unit.INSTANCE;
            default:
                SuspendMapper suspendMapper4 = new SuspendMapper(flowCollector, 19);
                Object objA4 = this.flow.collect(suspendMapper4, continuation);
                return objA4 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA4 : kotlin.Unit.INSTANCE;
        }
    }
}
