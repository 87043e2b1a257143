package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceG0 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceG0(SuspendMapper suspendMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in state marks a resume, so e picks up where it suspended.
        this.state |= Integer.MIN_VALUE;
        return this.source.e(null, this);
    }
}
