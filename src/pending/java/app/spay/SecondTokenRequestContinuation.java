package app.spay;

public final class SecondTokenRequestContinuation extends yf.c_2 {

    public final SuspendMapper owner;
    public Object result;
    public int label;

    public SecondTokenRequestContinuation(SuspendMapper suspendMapper, wf.c_2 continuation) {
        super(continuation);
        this.owner = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
