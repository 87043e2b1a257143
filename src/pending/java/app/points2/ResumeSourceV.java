package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceV extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceV(SuspendMapper suspendMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets e recognise a resumed call and continue from its saved state.
        this.state |= Integer.MIN_VALUE;
        return this.source.e(null, this);
    }
}
