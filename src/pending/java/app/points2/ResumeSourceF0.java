package app.points2;

public final class ResumeSourceF0 extends yf.c_2 {
    public int state;
    public Object result;
    public final MapRequestInvoker source;

    public ResumeSourceF0(MapRequestInvoker mapRequestInvoker, wf.c_2 continuation) {
        super(continuation);
        this.source = mapRequestInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of state distinguishes this resumed call to e from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.source.e(null, this);
    }
}
