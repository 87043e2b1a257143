package app.points2;

import app.spay.SuspendMapper;

public final class SyncStepO implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow flow;
    public final SchemeStore owner;

    public SyncStepO(kotlinx.coroutines.flow.Flow flow, SchemeStore schemeStore, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.owner = schemeStore;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Kind 0 selects variant 7 and every other kind selects 8; both mappers get the scheme
        // store.
        switch (this.kind) {
            case 0:
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.owner, 7);
                Object obj = this.flow.collect(suspendMapper, continuation);
                // A suspended flow returns the marker, so the caller also suspends.
                return obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? obj : kotlin.Unit.INSTANCE;
            default:
                SuspendMapper suspendMapper2 = new SuspendMapper(flowCollector, this.owner, 8);
                Object obj2 = this.flow.collect(suspendMapper2, continuation);
                return obj2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : kotlin.Unit.INSTANCE;
        }
    }
}
