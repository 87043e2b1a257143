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
        // The sign bit marks this as a resume; emit is Kotlin's and keeps its own frame, so it reads no state from here.
        this.state |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
