package app.spay;

public final class ToggleFlow extends yf.j implements hg.p_2 {

    public final int caseIndex;
    public boolean value;

    public ToggleFlow(int i, wf.c_2 continuation, int i2) {
        super(i, continuation);
        this.caseIndex = i2;
    }

    @Override
    public final wf.c_2 create(Object obj, wf.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                ToggleFlow toggleFlow = new ToggleFlow(2, continuation, 0);
                toggleFlow.value = ((Boolean) obj).booleanValue();
                return toggleFlow;
            default:
                ToggleFlow toggleFlow2 = new ToggleFlow(2, continuation, 1);
                toggleFlow2.value = ((Boolean) obj).booleanValue();
                return toggleFlow2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ToggleFlow toggleFlow = new ToggleFlow(2, (wf.c_2) obj2, 0);
                toggleFlow.value = ((Boolean) obj).booleanValue();
                sf.a_2.f(sf.b0_2.a);
                return Boolean.valueOf(toggleFlow.value);
            default:
                ToggleFlow toggleFlow2 = new ToggleFlow(2, (wf.c_2) obj2, 1);
                toggleFlow2.value = ((Boolean) obj).booleanValue();
                sf.a_2.f(sf.b0_2.a);
                return Boolean.valueOf(toggleFlow2.value);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                sf.a_2.f(obj);
                return Boolean.valueOf(this.value);
            default:
                sf.a_2.f(obj);
                return Boolean.valueOf(this.value);
        }
    }
}
