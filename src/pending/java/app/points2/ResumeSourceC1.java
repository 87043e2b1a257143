package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceC1 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceC1(SuspendMapper suspendMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of state lets e tell a resumed call from a first one.
        this.state |= Integer.MIN_VALUE;
        return this.source.e(null, this);
    }
}
