package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceP extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceP(SuspendMapper suspendMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells e that this frame is being resumed rather than entered for the first
        // time.
        this.state |= Integer.MIN_VALUE;
        return this.source.e(null, this);
    }
}
