/*
 * Wraps an upstream Flow so that each collect call collects the upstream through one of two
 * wrapping collectors, chosen by kind and built around the caller's collector. The
 * PaletteRepository is stored but not used by collect.
 */
package app.points2;

import kotlinx.coroutines.flow.FlowCollector;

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
        // Kind 0 maps base colour rows and any other kind replacement colour rows.
        switch (this.kind) {
            case 0:
                FlowCollector suspendMapper = new BaseColorRowsCollector(flowCollector);
                Object objA = this.flow.collect(suspendMapper, continuation);
                // A COROUTINE_SUSPENDED value from the upstream is passed up unchanged so the
                // caller suspends too; any other value means collection finished, reported as
                // Unit.
                return objA == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA : kotlin.Unit.INSTANCE;
            // Every kind other than 0, negatives included, takes this path.
            default:
                FlowCollector suspendMapper2 = new ReplacementColorRowsCollector(flowCollector);
                Object objA2 = this.flow.collect(suspendMapper2, continuation);
                return objA2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA2 : kotlin.Unit.INSTANCE;
        }
    }
}
