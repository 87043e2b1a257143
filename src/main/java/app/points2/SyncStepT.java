package app.points2;

import app.spay.SuspendMapper;

public final class SyncStepT implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow flow;
    public final PaletteRepository owner;

    public SyncStepT(kotlinx.coroutines.flow.Flow flow, PaletteRepository paletteRepository, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.owner = paletteRepository;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Kind 0 selects variant 9 and any other kind selects 11; both are bound to the palette
        // repository.
        switch (this.kind) {
            case 0:
                SuspendMapper suspendMapper = new SuspendMapper(flowCollector, this.owner, 9);
                Object objA = this.flow.collect(suspendMapper, continuation);
                // The suspension marker is forwarded; a finished collection returns the completion
                // value.
                return objA == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA : kotlin.Unit.INSTANCE;
            default:
                SuspendMapper suspendMapper2 = new SuspendMapper(flowCollector, this.owner, 11);
                Object objA2 = this.flow.collect(suspendMapper2, continuation);
                return objA2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA2 : kotlin.Unit.INSTANCE;
        }
    }
}
