/*
 * Flow that relays a SharedFlow. collect subscribes to the shared flow through an a8.f_2 wrapper
 * around the downstream collector, built with a number picked by caseIndex: 0 gives 26, 1 gives
 * 27, 2 gives 28, and anything else gives 24.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class RetryingCollector implements Flow {

    public final SharedFlow flow;
    /**
     * Selects the number handed to the wrapper; values outside 0 to 2 share the default.
     */
    public final int caseIndex;

    public RetryingCollector(SharedFlow sharedFlow, int i) {
        this.caseIndex = i;
        this.flow = sharedFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                Object collect = this.flow.collect(new a8.f_2(flowCollector, 26), continuation);
                // A suspended collection passes COROUTINE_SUSPENDED up so the caller suspends too;
                // any other completion is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.flow.collect(new a8.f_2(flowCollector, 27), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.flow.collect(new a8.f_2(flowCollector, 28), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            default:
                Object collect4 = this.flow.collect(new a8.f_2(flowCollector, 24), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
        }
    }
}
