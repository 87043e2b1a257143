package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class RetryingCollector implements dj.j {

    public final dj.m1_2 flow;
    public final int caseIndex;

    public RetryingCollector(dj.m1_2 sharedFlow, int i) {
        this.caseIndex = i;
        this.flow = sharedFlow;
    }

    @Override
    public final Object a(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                Object collect = this.flow.a(new a8.f_2(flowCollector, 26), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.flow.a(new a8.f_2(flowCollector, 27), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.flow.a(new a8.f_2(flowCollector, 28), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            default:
                Object collect4 = this.flow.a(new a8.f_2(flowCollector, 24), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
        }
    }
}
