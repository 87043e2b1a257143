package app.points2;

import app.spay.SuspendMapper;

/**
 * Collects flow through a mapper variant chosen by kind, and hands each mapper the PointStore
 * sink.
 */
public final class SyncStepB0 implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow flow;
    public final PointStore sink;

    public SyncStepB0(kotlinx.coroutines.flow.Flow flow, PointStore pointStore, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.sink = pointStore;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Kinds 0, 1 and 2 each pick their own mapper; any other kind falls through to variant 14.
        switch (this.kind) {
            case 0: {
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.sink, 12);
                Object obj = this.flow.collect(suspendMapper, continuation);
                // A suspension marker is passed up so the caller suspends too; any other result
                // becomes the completion value.
                return obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? obj : kotlin.Unit.INSTANCE;
            }
            case 1: {
                MapRequestInvoker mapRequestInvoker = new MapRequestInvoker(flowCollector, this.sink, 0);
                Object obj = this.flow.collect(mapRequestInvoker, continuation);
                return obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? obj : kotlin.Unit.INSTANCE;
            }
            case 2: {
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.sink, 13);
                Object obj = this.flow.collect(suspendMapper, continuation);
                return obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? obj : kotlin.Unit.INSTANCE;
            }
            default: {
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.sink, 14);
                Object obj = this.flow.collect(suspendMapper, continuation);
                return obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? obj : kotlin.Unit.INSTANCE;
            }
        }
    }
}
