package app.spay;

public final class RetryingCollector implements dj.j {

    public final dj.m1_2 flow;
    public final int caseIndex;

    public RetryingCollector(dj.m1_2 sharedFlow, int i) {
        this.caseIndex = i;
        this.flow = sharedFlow;
    }

    @Override
    public final Object a(dj.k_2 flowCollector, wf.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                Object collect = this.flow.a(new a8.f_2(flowCollector, 26), continuation);
                return collect == xf.a_2.COROUTINE_SUSPENDED ? collect : sf.b0_2.a;
            case 1:
                Object collect2 = this.flow.a(new a8.f_2(flowCollector, 27), continuation);
                return collect2 == xf.a_2.COROUTINE_SUSPENDED ? collect2 : sf.b0_2.a;
            case 2:
                Object collect3 = this.flow.a(new a8.f_2(flowCollector, 28), continuation);
                return collect3 == xf.a_2.COROUTINE_SUSPENDED ? collect3 : sf.b0_2.a;
            default:
                Object collect4 = this.flow.a(new a8.f_2(flowCollector, 24), continuation);
                return collect4 == xf.a_2.COROUTINE_SUSPENDED ? collect4 : sf.b0_2.a;
        }
    }
}
