package app.spay;

import app.callbacks.MapLoadContinuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.tasks.PendingTask;

/**
 * Flow that collects its upstream through a MapLoadContinuation built from the downstream
 * collector and the three stored arguments.
 */
public final class TransformingFlow implements Flow {
    public final Flow upstream;

    public final int kind;

    public final Object arg1;

    public final Object arg2;
    public final Object arg3;

    /**
     * @param upstream the source flow
     * @param collectorFactoryType 0 collects the upstream as a StateFlow; any other value collects the upstream itself
     */
    public TransformingFlow(Flow upstream, Object arg1, Object arg2, Object arg3, int collectorFactoryType) {
        this.kind = collectorFactoryType;

        this.upstream = upstream;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object collect(FlowCollector downstreamCollector, Continuation continuation) {
        Object terminalResult;
        // kind 0 casts upstream to StateFlow and collects it directly. Any other
        // upstream type in that branch throws ClassCastException.
        switch (kind) {
            case 0:
                // The stored arguments are cast by kind: a PaymentStore, SPayContract and
                // SdkComponentHolder here, and a PaymentViewModel, request params and PendingTask
                // in the other branch.
                MapLoadContinuation collector = new MapLoadContinuation(
                        downstreamCollector,
                        (PaymentStore) this.arg1,
                        (SPayContract) this.arg2,
                        (SdkComponentHolder) this.arg3,
                        4
                );
                terminalResult = ((StateFlow) upstream).collect(collector, continuation);
                // COROUTINE_SUSPENDED is passed back so the caller suspends. Any finished result
                // is reported as Unit instead.
                return terminalResult == CoroutineSingletons.COROUTINE_SUSPENDED ? terminalResult : Unit.INSTANCE;
            default:
                MapLoadContinuation copyCollector = new MapLoadContinuation(
                        downstreamCollector,
                        (PaymentViewModel) this.arg1,
                        (OrderScreenInteractorRequestParams) this.arg2,
                        (PendingTask) this.arg3,
                        3
                );
                terminalResult = upstream.collect(copyCollector, continuation);
                return terminalResult == CoroutineSingletons.COROUTINE_SUSPENDED ? terminalResult : Unit.INSTANCE;
        }
    }
}
